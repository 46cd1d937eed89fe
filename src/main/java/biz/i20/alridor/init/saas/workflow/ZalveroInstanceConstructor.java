/*
 * Constructor reference that wraps a ZalveroInstance in a new DefaultSaasInstance, serving as the
 * map step between factory conversion and the per-instance side effects in the event-code
 * pipeline.
 */
package biz.i20.alridor.init.saas.workflow;

import biz.i20.alridor.saas.DefaultSaasInstance;
import biz.i20.alridor.saas.instance.ZalveroInstance;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

/**
 * Constructor reference building a ZalveroInstance from info, used as a map step.
 */
final class ZalveroInstanceConstructor extends TypedFunctionReference<DefaultSaasInstance>
    implements Function1<ZalveroInstance, DefaultSaasInstance> {

  /**
   * It holds no state, so a single shared instance serves every pipeline.
   */
  public static final ZalveroInstanceConstructor INSTANCE = new ZalveroInstanceConstructor();

  ZalveroInstanceConstructor() {
    super(1, DefaultSaasInstance.class, "<init>",
            "<init>(Lbiz/i20/alridor/saas/instance/ZalveroInstance;)V",
            0);
  }

  @Override
  public final DefaultSaasInstance invoke(ZalveroInstance instance) {
    return new DefaultSaasInstance(instance);
  }
}
