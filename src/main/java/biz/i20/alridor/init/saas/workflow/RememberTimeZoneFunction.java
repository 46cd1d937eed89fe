/*
 * Zero-argument function reference bound to the workflow factory. Invoking it calls the factory's
 * rememberTimeZone and returns Unit, which a Kotlin Function0 must return; SaasInitWorkflow runs
 * it after init through InvokeRunnable.
 */
package biz.i20.alridor.init.saas.workflow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class RememberTimeZoneFunction extends FunctionReferenceImpl implements Function0 {

  RememberTimeZoneFunction(InitWorkflowBase.Factory factory) {
    super(0, factory, InitWorkflowBase.Factory.class, "rememberTimeZone", "rememberTimeZone()V", 0);
  }

  @Override
  public Object invoke() {
    rememberTimeZone();
    return Unit.INSTANCE;
  }

  public final void rememberTimeZone() {
    ((InitWorkflowBase.Factory) this.receiver).rememberTimeZone();
  }
}
