package biz.i20.alridor.eventlist;

import biz.i20.alridor.saas.model.ZalveroInstanceInfo;
import biz.i20.alridor.saas.model.ZalveroInstanceInfoServer;

/**
 * Adapts ZalveroInstanceInfo.Companion.byServerInfo to a one-argument function. The strings passed
 * to super name that method and its signature.
 */
final class ServerInfoMapper extends app.util.TypedFunctionReference<ZalveroInstanceInfo>
      implements kotlin.jvm.functions.Function1<ZalveroInstanceInfoServer, ZalveroInstanceInfo> {
   ServerInfoMapper(ZalveroInstanceInfo.Companion companion) {
      super(1, companion, ZalveroInstanceInfo.Companion.class, "byServerInfo",
            "byServerInfo(Lbiz/i20/alridor/saas/model/ZalveroInstanceInfoServer;)Lbiz/i20/alridor/saas/model/ZalveroInstanceInfo;",
            0);
   }

   @Override
   public final ZalveroInstanceInfo invoke(ZalveroInstanceInfoServer serverInfo) {
      // Reads back the companion given to super in the constructor and forwards the server info to
      // byServerInfo.
      return ((ZalveroInstanceInfo.Companion)this.receiver).byServerInfo(serverInfo);
   }
}
