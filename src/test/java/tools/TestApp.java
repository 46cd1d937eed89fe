package tools;

import android.app.Application;
import android.provider.Settings;

import app.data.realm.migration.RealmInitializer;
import biz.i20.alridor.application.AlriDorFactory;
import biz.i20.alridor.application.ZalveroConfig;
import biz.i20.alridor.config.KeysPreferences;
import biz.i20.alridor.saas.SaasServerInfoStorage;
import biz.i20.alridor.saas.instance.ZalveroInstance;
import biz.i20.fire_android.appsupport.AppHolder;

import com.chibatching.kotpref.Kotpref;
import com.chibatching.kotpref.gsonpref.KotprefGsonExtentionsKt;
import com.google.gson.Gson;
import com.jakewharton.threetenabp.AndroidThreeTen;

import org.robolectric.RuntimeEnvironment;

import ru.terrakok.cicerone.Router;

import stubserver.AppServer;

/**
 * The one test set-up. Tests under a plain Application: attach() gives what the real Application's
 * delegate sets up (ScreenHost.prepare builds on it); connect(server) gives the device (id, the manifest's
 * content providers: Start.device) and the stored keys pointed at the server replacement (LocalServer.start,
 * under the real Application, uses it alone); start(server) does both and makes the server the current (SaaS)
 * instance, under an id of the test's own (the per-instance caches outlive a test).
 */
public final class TestApp {

    public static final String DEVICE = "test-device";

    private TestApp() {
    }

    /** What the Application's delegate sets up before anything runs: the delegate attached, Kotpref, ThreeTen, Realm, the fire module's holder. */
    public static Application attach() {
        Application app = RuntimeEnvironment.getApplication();
        AlriDorFactory.instance.createDelegate(app, new ZalveroConfig("1.8.7", 17, "org.zalvero.teahouse", "teahouse"))
                .attachBaseContext(app);
        KotprefGsonExtentionsKt.setGson(Kotpref.INSTANCE, new Gson());
        Kotpref.INSTANCE.init(app);
        AndroidThreeTen.init(app);
        RealmInitializer.INSTANCE.init(app);
        // the fire module's holder (its preferences keep the fragment service's tokens of a sign-in)
        AppHolder.companion.create(app, new Router());
        return app;
    }

    /** The device (its id and the manifest's content providers) and the stored keys pointed at the server. */
    public static Application connect(AppServer server) {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        try {
            Start.device(app);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        KeysPreferences.INSTANCE.put("DEFAULT_SERVER_URL", server.getUrl());
        KeysPreferences.INSTANCE.put("zalvero_api_key", server.getState().getApiKey());
        return app;
    }

    /** Both of the above, and the server as the current SaaS instance. */
    public static Application start(AppServer server) {
        attach();
        Application app = connect(server);
        KeysPreferences.INSTANCE.put("PREF_IS_SAAS", true);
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
