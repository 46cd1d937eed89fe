/*
 * Singleton function reference to SettingsManager's constructor: invoke builds a new
 * SettingsManager for the given AppInstance, and SettingsManager.Factory hands INSTANCE to its
 * AppInstanceCache base as the way to create managers.
 */
package biz.i20.alridor.settings;

import biz.i20.alridor.saas.AppInstance;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class SettingsManagerFactory extends TypedFunctionReference<SettingsManager> implements Function1<AppInstance, SettingsManager> {
    public static final SettingsManagerFactory INSTANCE = new SettingsManagerFactory();

    SettingsManagerFactory() {
        // The descriptor names the type AppInstance, while invoke takes a AppInstance.
        super(1, SettingsManager.class, "<init>", "<init>(Lbiz/i20/alridor/saas/AppInstance;)V", 0);
    }

    @Override
    public final SettingsManager invoke(AppInstance instance) {
        return new SettingsManager(instance);
    }
}
