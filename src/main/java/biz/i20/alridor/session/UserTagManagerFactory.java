/*
 * Constructor reference for UserTagManager that takes a user id and an AppInstance.
 * UserTagManager.Companion passes INSTANCE to IndexedInstanceCache.
 */
package biz.i20.alridor.session;

import biz.i20.alridor.saas.AppInstance;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class UserTagManagerFactory extends FunctionReferenceImpl implements Function2 {
    public static final UserTagManagerFactory INSTANCE = new UserTagManagerFactory();

    UserTagManagerFactory() {
        super(2, UserTagManager.class, "<init>", "<init>(ILbiz/i20/alridor/saas/AppInstance;)V", 0);
    }

    @Override
    public Object invoke(Object userId, Object instance) {
        // Untyped entry point: it unboxes the id from any Number and casts the instance, so
        // arguments of other types throw ClassCastException before create runs.
        return this.create(((Number)userId).intValue(), (AppInstance)instance);
    }

    public final UserTagManager create(int userId, AppInstance instance) {
        Intrinsics.checkNotNullParameter(instance, "instance");
        return new UserTagManager(userId, instance);
    }
}
