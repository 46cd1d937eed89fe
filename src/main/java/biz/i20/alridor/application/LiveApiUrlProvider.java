/*
 * Builds the live API base URL on each call by appending /api/v1/ to the live server URL from
 * settings.
 */
package biz.i20.alridor.application;

import biz.i20.alridor.settings.SettingsManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LiveApiUrlProvider extends Lambda<String> implements Function0<String> {

    public static final LiveApiUrlProvider INSTANCE;

    static {
        INSTANCE = new LiveApiUrlProvider();
    }

    LiveApiUrlProvider() {
        super(0);
    }

    @Override
    public final String invoke() {
        // Plain concatenation: a setting that already ends in a slash gives a double slash, and a
        // null one gives the text null/api/v1/.
        return SettingsManager.Companion.getCurrent().getLiveServerUrl() + "/api/v1/";
    }
}
