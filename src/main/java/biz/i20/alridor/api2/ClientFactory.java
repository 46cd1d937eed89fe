/*
 * Gives ZalveroApiClient.Companion's cache one shared function that turns an AppInstance into a
 * new ZalveroApiClient.
 */
package biz.i20.alridor.api2;

import biz.i20.alridor.saas.AppInstance;

/**
 * Constructor reference that builds a ZalveroApiClient for an AppInstance.
 */
final class ClientFactory extends app.util.TypedFunctionReference<ZalveroApiClient> implements kotlin.jvm.functions.Function1<AppInstance, ZalveroApiClient> {
  public static final ClientFactory INSTANCE = new ClientFactory();

  ClientFactory() {
    // Describes this reference as ZalveroApiClient's one-argument constructor.
    super(1, ZalveroApiClient.class, "<init>", "<init>(Lbiz/i20/alridor/saas/AppInstance;)V", 0);
  }

  /**
   * Each call builds a fresh client; reuse comes only from the cache.
   */
  @Override
  public final ZalveroApiClient invoke(AppInstance instance) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(instance, "instance");
    return new ZalveroApiClient(instance);
  }
}
