/*
 * Function reference to the UserManager constructor that UserManager.Factory passes to its
 * AppInstanceCache; invoke builds a new UserManager for the given AppInstance on each call.
 */
package biz.i20.alridor.session;

import biz.i20.alridor.saas.AppInstance;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class UserManagerConstructorRef extends TypedFunctionReference<UserManager> implements Function1<AppInstance, UserManager> {
    public static final UserManagerConstructorRef INSTANCE = new UserManagerConstructorRef();

    UserManagerConstructorRef() {
        super(1, UserManager.class, "<init>", "<init>(Lbiz/i20/alridor/saas/AppInstance;)V", 0);
    }

    @Override
    public final UserManager invoke(AppInstance instance) {
        return new UserManager(instance);
    }
}
