/*
 * Supplies the current settings' isMultipleProgram flag as a shared zero-argument Kotlin function.
 */
package biz.i20.alridor.application;

import biz.i20.alridor.settings.SettingsManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LoggedInProvider extends Lambda<Boolean> implements Function0<Boolean> {

    public static final LoggedInProvider INSTANCE;

    static {
        INSTANCE = new LoggedInProvider();
    }

    LoggedInProvider() {
        super(0);
    }

    public final boolean isLoggedIn() {
        return SettingsManager.Companion.getCurrent().isMultipleProgram();
    }

    @Override
    public Boolean invoke() {
        // Both entry points read settings anew, so a settings change shows on the next call.
        return isLoggedIn();
    }
}
