/*
 * Function object that creates an AppTagManager from an AppInstance. AppTagManager.Factory passes
 * its singleton INSTANCE to AppInstanceCache.
 */
package biz.i20.alridor.session;

import biz.i20.alridor.saas.AppInstance;
import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;
import kotlin.jvm.internal.Intrinsics;

final class AppTagManagerFactory extends TypedFunctionReference<AppTagManager> implements Function1<AppInstance, AppTagManager> {
    public static final AppTagManagerFactory INSTANCE = new AppTagManagerFactory();

    AppTagManagerFactory() {
        // Names the target as AppTagManager's one-argument constructor that takes an AppInstance,
        // as the signature string records.
        super(1, AppTagManager.class, "<init>", "<init>(Lbiz/i20/alridor/saas/AppInstance;)V", 0);
    }

    @Override
    public final AppTagManager invoke(AppInstance instance) {
        Intrinsics.checkNotNullParameter(instance, "instance");
        return new AppTagManager(instance);
    }
}
