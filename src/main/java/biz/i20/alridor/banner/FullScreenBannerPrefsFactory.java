package biz.i20.alridor.banner;

import biz.i20.alridor.saas.DefaultSaasInstance;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;
import kotlin.jvm.internal.Intrinsics;

/**
 * Constructor reference passed to the companion cache, which calls it to create a
 * FullScreenBannerPrefs for a given ZalveroInstance.
 */
final class FullScreenBannerPrefsFactory extends TypedFunctionReference<FullScreenBannerPrefs> implements Function1<DefaultSaasInstance, FullScreenBannerPrefs> {
    public static final FullScreenBannerPrefsFactory INSTANCE = new FullScreenBannerPrefsFactory();

    public final FullScreenBannerPrefs invoke(DefaultSaasInstance instance) {
        Intrinsics.checkNotNullParameter(instance, "instance");
        return new FullScreenBannerPrefs(instance);
    }

    FullScreenBannerPrefsFactory() {
        super(1, FullScreenBannerPrefs.class, "<init>", "<init>(Lbiz/i20/alridor/saas/ZalveroInstance;)V", 0);
    }
}
