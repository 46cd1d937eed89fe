/*
 * Function reference that builds a new OnceActionStorage for a given AppInstance;
 * OnceActionStorage.Companion gives its INSTANCE to AppInstanceCache as the factory.
 */
package biz.i20.alridor.action.handler;

import biz.i20.alridor.saas.AppInstance;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class Creator extends TypedFunctionReference<OnceActionStorage> implements Function1<AppInstance, OnceActionStorage> {
    public static final Creator INSTANCE = new Creator();

    Creator() {
        super(1, OnceActionStorage.class, "<init>", "<init>(Lbiz/i20/alridor/saas/AppInstance;)V", 0);
    }

    @Override
    public final OnceActionStorage invoke(AppInstance appInstance) {
        return new OnceActionStorage(appInstance);
    }
}
