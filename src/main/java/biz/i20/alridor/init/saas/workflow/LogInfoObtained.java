/*
 * Stateless debug step that logs each resolved instance under the NewInitWorkflow tag, relying on
 * the instance's toString for the content.
 */
package biz.i20.alridor.init.saas.workflow;

import timber.log.Timber;
import biz.i20.alridor.saas.DefaultSaasInstance;

import io.reactivex.functions.Consumer;

final class LogInfoObtained<T> implements Consumer<DefaultSaasInstance> {

  public static final LogInfoObtained INSTANCE = new LogInfoObtained();

  @Override
  public final void accept(DefaultSaasInstance it) {
    Timber.tag("NewInitWorkflow").d("Zalvero info " + it + " obtained");
  }
}
