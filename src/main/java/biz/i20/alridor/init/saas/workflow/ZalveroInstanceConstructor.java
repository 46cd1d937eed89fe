package biz.i20.alridor.init.saas.workflow;

import biz.i20.alridor.saas.instance.ZalveroInstance;
import biz.i20.alridor.saas.model.ZalveroInstanceInfo;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

/**
 * Constructor reference building a ZalveroInstance from info, used as a map step.
 */
final class ZalveroInstanceConstructor extends TypedFunctionReference<ZalveroInstance>
    implements Function1<ZalveroInstanceInfo, ZalveroInstance> {

  public static final ZalveroInstanceConstructor INSTANCE = new ZalveroInstanceConstructor();

  ZalveroInstanceConstructor() {
    super(1, ZalveroInstance.class, "<init>",
            "<init>(Lbiz/i20/alridor/saas/model/ZalveroInstanceInfo;)V",
            0);
  }

  @Override
  public final ZalveroInstance invoke(ZalveroInstanceInfo p1) {
    return new ZalveroInstance(p1);
  }
}
