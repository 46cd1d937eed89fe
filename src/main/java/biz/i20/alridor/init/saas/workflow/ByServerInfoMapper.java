package biz.i20.alridor.init.saas.workflow;

import biz.i20.alridor.saas.model.ZalveroInstanceInfo;
import biz.i20.alridor.saas.model.ZalveroInstanceInfoServer;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

/**
 * Function reference converting the server payload into ZalveroInstanceInfo through the factory's
 * byServerInfo.
 */
final class ByServerInfoMapper extends TypedFunctionReference<ZalveroInstanceInfo>
    implements Function1<ZalveroInstanceInfoServer, ZalveroInstanceInfo> {

  ByServerInfoMapper(ZalveroInstanceInfo.Factory factory) {
    super(1, factory, ZalveroInstanceInfo.Factory.class, "byServerInfo",
        "byServerInfo(Lbiz/i20/alridor/saas/model/ZalveroInstanceInfoServe"
        + "r;)Lbiz/i20/alridor/saas/model/ZalveroInstanceInfo;",
        0);
  }

  @Override
  public final ZalveroInstanceInfo invoke(ZalveroInstanceInfoServer p1) {
    return ((ZalveroInstanceInfo.Factory) this.receiver).byServerInfo(p1);
  }
}
