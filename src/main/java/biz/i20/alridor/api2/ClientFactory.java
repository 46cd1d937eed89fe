package biz.i20.alridor.api2;

import biz.i20.alridor.saas.ZalveroInstance;

/**
 * Constructor reference that builds a ZalveroApiClient for a ZalveroInstance.
 */
final class ClientFactory extends app.util.TypedFunctionReference<ZalveroApiClient> implements kotlin.jvm.functions.Function1<ZalveroInstance, ZalveroApiClient> {
  public static final ClientFactory INSTANCE = new ClientFactory();

  ClientFactory() {
    super(1, ZalveroApiClient.class, "<init>", "<init>(Lbiz/i20/alridor/saas/ZalveroInstance;)V", 0);
  }

  @Override
  public final ZalveroApiClient invoke(ZalveroInstance p1) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p1, "p1");
    return new ZalveroApiClient(p1);
  }
}
