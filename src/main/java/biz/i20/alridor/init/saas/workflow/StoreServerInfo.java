/*
 * Success step that records the resolved instance's info as the current server, which later init
 * calls read back through storedInstance.
 */
package biz.i20.alridor.init.saas.workflow;

import biz.i20.alridor.saas.DefaultSaasInstance;
import biz.i20.alridor.saas.SaasServerInfoStorage;

import io.reactivex.functions.Consumer;

final class StoreServerInfo<T> implements Consumer<DefaultSaasInstance> {

  public static final StoreServerInfo INSTANCE = new StoreServerInfo();

  @Override
  public final void accept(DefaultSaasInstance it) {
    SaasServerInfoStorage.INSTANCE.setCurrentServer(it.getInfo());
  }
}
