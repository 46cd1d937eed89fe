/*
 * Stateless constructor reference that turns a resolved DefaultSaasInstance into a fresh
 * ZalveroInitWorkflow, letting the event-code pipeline move from instance data to the nested
 * workflow in one map step.
 */
package biz.i20.alridor.init.saas.workflow;

import biz.i20.alridor.saas.DefaultSaasInstance;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

/**
 * Constructor reference creating the nested ZalveroInitWorkflow for a resolved instance.
 */
final class InitWorkflowConstructor extends TypedFunctionReference<ZalveroInitWorkflow>
    implements Function1<DefaultSaasInstance, ZalveroInitWorkflow> {

  /**
   * It holds no state, so one shared instance is enough; each invoke still builds a new workflow.
   */
  public static final InitWorkflowConstructor INSTANCE = new InitWorkflowConstructor();

  InitWorkflowConstructor() {
    super(1, ZalveroInitWorkflow.class, "<init>", "<init>(Lbiz/i20/alridor/saas/DefaultSaasInstance;)V",
            0);
  }

  @Override
  public final ZalveroInitWorkflow invoke(DefaultSaasInstance instance) {
    return new ZalveroInitWorkflow(instance);
  }
}
