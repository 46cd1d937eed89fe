/*
 * Builds the online API base URL on each call by appending /api/v1/ to the fire URL from settings.
 */
package biz.i20.alridor.application;

import biz.i20.alridor.settings.SettingsManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OnlineApiUrlProvider extends Lambda<String> implements Function0<String> {

    public static final OnlineApiUrlProvider INSTANCE;

    static {
        INSTANCE = new OnlineApiUrlProvider();
    }

    OnlineApiUrlProvider() {
        super(0);
    }

    @Override
    public final String invoke() {
        // Plain concatenation: a null fire URL gives the text null/api/v1/, and a trailing slash
        // in settings gives a double slash.
        return SettingsManager.Companion.getCurrent().getFireUrl() + "/api/v1/";
    }
}
