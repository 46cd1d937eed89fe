package biz.i20.alridor.init.saas.workflow;

import biz.i20.alridor.saas.instance.ZalveroInstance;
import biz.i20.alridor.saas.model.ZalveroInstanceInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Constructor reference building a ZalveroInstance from info, used as a map step.
 */
final class ZalveroInstanceConstructor extends FunctionReferenceImpl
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
