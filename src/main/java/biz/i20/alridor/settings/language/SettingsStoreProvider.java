/*
 * Lazily supplies the application's SettingsPreferences store for the presenter's settings
 * delegate through a shared zero-argument function.
 */
package biz.i20.alridor.settings.language;

import biz.i20.alridor.application.ZalveroApplication;
import biz.i20.alridor.settings.SettingsPreferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class SettingsStoreProvider extends Lambda<SettingsPreferences> implements Function0<SettingsPreferences> {
    public static final SettingsStoreProvider INSTANCE = new SettingsStoreProvider();

    SettingsStoreProvider() {
        super(0);
    }

    @NotNull
    @Override
    public final SettingsPreferences invoke() {
        // Fetched from the application companion on each invoke.
        return ZalveroApplication.Companion.getStorage();
    }
}
