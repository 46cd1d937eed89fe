/*
 * Shared function object that creates a SoftUpdateManager from an AppInstance; SoftUpdateManager's
 * companion passes it to its superclass as the way to build managers.
 */
package biz.i20.alridor.update2;

import biz.i20.alridor.saas.AppInstance;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

// Reference to the SoftUpdateManager constructor
final class ManagerConstructor extends TypedFunctionReference<SoftUpdateManager> implements Function1<AppInstance, SoftUpdateManager> {
    public static final ManagerConstructor INSTANCE = new ManagerConstructor();

    @Override
    public final SoftUpdateManager invoke(AppInstance instance) {
        return new SoftUpdateManager(instance);
    }

    ManagerConstructor() {
        // Arity 1 matches the single AppInstance argument of invoke.
        super(1, SoftUpdateManager.class, "<init>", "<init>(Lbiz/i20/alridor/saas/ZalveroInstance;)V", 0);
    }
}
