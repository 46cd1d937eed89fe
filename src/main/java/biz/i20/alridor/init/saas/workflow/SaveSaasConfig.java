/*
 * Map step that saves the resolved configuration for the given SaaS instance through the shared
 * workflow factory, then emits Unit because only the save matters.
 */
package biz.i20.alridor.init.saas.workflow;

import biz.i20.alridor.settings.model.ConfigResponse;
import biz.i20.alridor.saas.SaasInstance;

import io.reactivex.functions.Function;

import kotlin.Unit;

final class SaveSaasConfig<T, R> implements Function {

  final SaasInstance saasInstance;

  SaveSaasConfig(SaasInstance saasInstance) {
    this.saasInstance = saasInstance;
  }

  public final void saveInfo(ConfigResponse it) {
    InitWorkflowBase.factory.saveInstanceData(saasInstance, it);
  }

  @Override
  public Object apply(Object value) {
    saveInfo((ConfigResponse) value);
    return Unit.INSTANCE;
  }
}
