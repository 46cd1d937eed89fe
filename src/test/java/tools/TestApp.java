package tools;

import android.app.Application;
import android.provider.Settings;

import app.data.realm.migration.RealmInitializer;
import biz.i20.alridor.application.AlriDorFactory;
import biz.i20.alridor.application.ZalveroConfig;
import biz.i20.alridor.config.KeysPreferences;
import biz.i20.alridor.saas.SaasServerInfoStorage;
import biz.i20.alridor.saas.instance.ZalveroInstance;

import com.chibatching.kotpref.Kotpref;
import com.chibatching.kotpref.gsonpref.KotprefGsonExtentionsKt;
import com.google.gson.Gson;
import com.jakewharton.threetenabp.AndroidThreeTen;

import org.robolectric.RuntimeEnvironment;

import stubserver.AppServer;

/**
 * The part of the app's start that tests of the services need while the real Application can't
 * start: the delegate attached, Kotpref, ThreeTen and Realm set up, a device id and the manifest's
 * content providers (Start.device), and the server
 * replacement as the current (SaaS) instance, under an id of the test's own (the per-instance
 * caches outlive a test).
 */
public final class TestApp {

    private TestApp() {
    }

    public static Application start(AppServer server) {
        Application app = RuntimeEnvironment.getApplication();
        AlriDorFactory.instance.createDelegate(app, new ZalveroConfig("1.8.7", 17, "org.zalvero.teahouse", "teahouse"))
                .attachBaseContext(app);
        KotprefGsonExtentionsKt.setGson(Kotpref.INSTANCE, new Gson());
        Kotpref.INSTANCE.init(app);
        AndroidThreeTen.init(app);
        RealmInitializer.INSTANCE.init(app);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
        try {
            Start.device(app);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        KeysPreferences.INSTANCE.put("PREF_IS_SAAS", true);
        KeysPreferences.INSTANCE.put("DEFAULT_SERVER_URL", server.getUrl());
        KeysPreferences.INSTANCE.put("zalvero_api_key", server.getState().getApiKey());
        SaasServerInfoStorage.INSTANCE.setCurrentServer(new ZalveroInstance(server.getPort(), server.getUrl(),
                server.getState().getApiKey(), "Teahouse", "", null, null, "", "", "", 0, "TEA"));
        return app;
    }

    public static void stop(AppServer server) {
        SaasServerInfoStorage.INSTANCE.setCurrentServer(null);
        KeysPreferences.INSTANCE.put("PREF_IS_SAAS", false);
        server.stop();
    }
}
