/*
 * Supplies the fire workspace id from the current settings as a shared zero-argument Kotlin
 * function; AppConfig registers it as its placeholder provider.
 */
package biz.i20.alridor.application;

import biz.i20.alridor.settings.SettingsManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SessionTokenProvider extends Lambda<String> implements Function0<String> {

    public static final SessionTokenProvider INSTANCE;

    static {
        INSTANCE = new SessionTokenProvider();
    }

    SessionTokenProvider() {
        super(0);
    }

    @Override
    public final String invoke() {
        // Read anew on each call, so it follows settings changes.
        return SettingsManager.Companion.getCurrent().getFireWorkspaceId();
    }
}
