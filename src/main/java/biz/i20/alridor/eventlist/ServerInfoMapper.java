package biz.i20.alridor.eventlist;

import biz.i20.alridor.saas.instance.ZalveroInstance;
import biz.i20.alridor.saas.instance.InstanceInfoServer;

/**
 * Adapts ZalveroInstance.Factory.fromServerInfo to a one-argument function. The strings passed
 * to super name that method and its signature.
 */
final class ServerInfoMapper extends app.util.TypedFunctionReference<ZalveroInstance>
      implements kotlin.jvm.functions.Function1<InstanceInfoServer, ZalveroInstance> {
   ServerInfoMapper(ZalveroInstance.Factory companion) {
      super(1, companion, ZalveroInstance.Factory.class, "fromServerInfo",
            "fromServerInfo(Lbiz/i20/alridor/saas/instance/InstanceInfoServer;)Lbiz/i20/alridor/saas/instance/ZalveroInstance;",
            0);
   }

   @Override
   public final ZalveroInstance invoke(InstanceInfoServer serverInfo) {
      // Reads back the companion given to super in the constructor and forwards the server info to
      // fromServerInfo.
      return ((ZalveroInstance.Factory)this.receiver).fromServerInfo(serverInfo);
   }
}
