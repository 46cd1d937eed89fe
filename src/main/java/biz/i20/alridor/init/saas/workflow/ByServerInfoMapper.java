/*
 * Adapts the factory's fromServerInfo method into a Kotlin one-argument function, so an Rx map
 * step can turn a server payload into a ZalveroInstance.
 */
package biz.i20.alridor.init.saas.workflow;

import biz.i20.alridor.saas.instance.ZalveroInstance;
import biz.i20.alridor.saas.instance.InstanceInfoServer;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

/**
 * Function reference converting the server payload into ZalveroInstanceInfo through the factory's
 * byServerInfo.
 */
final class ByServerInfoMapper extends TypedFunctionReference<ZalveroInstance>
    implements Function1<InstanceInfoServer, ZalveroInstance> {

  /**
   * The super call records arity 1, the factory as the bound receiver, and the method's name and
   * JVM signature; invoke below makes the call directly on that receiver.
   */
  ByServerInfoMapper(ZalveroInstance.Factory factory) {
    super(1, factory, ZalveroInstance.Factory.class, "fromServerInfo",
        "fromServerInfo(Lbiz/i20/alridor/saas/instance/InstanceInfoServe"
        + "r;)Lbiz/i20/alridor/saas/instance/ZalveroInstance;",
        0);
  }

  @Override
  public final ZalveroInstance invoke(InstanceInfoServer serverInfo) {
    return ((ZalveroInstance.Factory) this.receiver).fromServerInfo(serverInfo);
  }
}
