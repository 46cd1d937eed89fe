/*
 * Function object that creates a SessionCodeManager from an AppInstance.
 * SessionCodeManager.Factory passes INSTANCE to ZalveroInstanceCache as the constructor to use.
 */
package biz.i20.alridor.session;

import biz.i20.alridor.saas.AppInstance;
import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;
import kotlin.jvm.internal.Intrinsics;

final class SessionCodeManagerFactory extends TypedFunctionReference<SessionCodeManager> implements Function1<AppInstance, SessionCodeManager> {
    public static final SessionCodeManagerFactory INSTANCE = new SessionCodeManagerFactory();

    SessionCodeManagerFactory() {
        // Names the target as SessionCodeManager's constructor that takes a single AppInstance.
        super(1, SessionCodeManager.class, "<init>", "<init>(Lbiz/i20/alridor/saas/AppInstance;)V", 0);
    }

    @Override
    public final SessionCodeManager invoke(AppInstance instance) {
        Intrinsics.checkNotNullParameter(instance, "instance");
        return new SessionCodeManager(instance);
    }
}
