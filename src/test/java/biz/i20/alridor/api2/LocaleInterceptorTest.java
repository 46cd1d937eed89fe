/*
 * Runs against a local AppServer started with port 0. The first test builds an OkHttp client that
 * chains the ETag and locale interceptors over one in-memory ETag map, then follows project/info
 * across a change of language. The second test starts the whole app on the same server and checks
 * that the translated application name reaches the settings. setUp registers the test-device
 * fingerprint that the client then sends with each request, and tearDown stops the server after
 * each test.
 */
package biz.i20.alridor.api2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;

import biz.i20.alridor.init.saas.workflow.InitWorkflowBase;
import biz.i20.alridor.saas.ZalveroServerInfoStorage;
import biz.i20.alridor.settings.LocaleManager;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.settings.model.ConfigResponse;
import biz.i20.alridor.settings.SettingsPreferences;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.AppServer;
import tools.TestApp;

/**
 * The language switch against the server replacement: project/info is asked in the stored language,
 * and a change of language drops the stored ETags so the content comes again in the new one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocaleInterceptorTest {

    private AppServer server;
    private SettingsPreferences settings;
    /**
     * Holds ETags keyed by full request URL; the anonymous storage below reads and writes this
     * map, and both interceptors share that storage.
     */
    private final Map<String, String> etags = new HashMap<>();
    private final EtagStorage storage = new EtagStorage() {
        public String getEtag(String url) { return etags.get(url); }
        public void saveEtag(String url, String etag) { etags.put(url, etag); }
        public void clearEtag(String url) { etags.remove(url); }
        public void clearAll() { etags.clear(); }
    };
    private OkHttpClient client;

    @Before
    public void setUp() throws IOException {
        server = AppServer.start(0);
        settings = new SettingsPreferences(RuntimeEnvironment.getApplication());
        // The order of the app's project client: the ETag first, then the language.
        client = new OkHttpClient.Builder()
                .addInterceptor(new EtagInterceptor(storage))
                .addInterceptor(new LocaleInterceptor(storage, new LocaleManager(settings)))
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", "Api-key " + server.getState().getApiKey())
                        .header("X-API-Fingerprint", "test-device").build()))
                .build();
        // Registers the device under the same fingerprint the header interceptor sends, before any
        // project request is made; the response is closed unread.
        String device = "{\"device\":{\"fingerprint\":\"test-device\"}}";
        client.newCall(new Request.Builder().url(server.getUrl() + "device")
                .post(RequestBody.create(MediaType.get("application/json"), device)).build()).execute().close();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Saves the ETag under the URL of the request as it finally went out (response.request()),
     * which is the same key the null check in the language-switch case looks up.
     */
    private Response projectInfo() throws IOException {
        Response response = client.newCall(new Request.Builder().url(server.getUrl() + "project/info").build()).execute();
        String etag = response.header("ETag");
        if (etag != null) storage.saveEtag(response.request().url().toString(), etag);
        return response;
    }

    private static String applicationName(Response response) throws IOException {
        // Reads data.settings.applicationName from the body. string() consumes the body, so it can
        // be called only once per response.
        JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
        return body.getAsJsonObject("data").getAsJsonObject("settings").get("applicationName").getAsString();
    }

    @Test
    public void switchingLanguageFetchesTheContentInTheNewLanguage() throws IOException {
        settings.setCurrentLanguage("en");
        // The first call has no stored ETag, so it gets a full 200 body, and projectInfo stores
        // that body's ETag.
        try (Response first = projectInfo()) {
            assertEquals(200, first.code());
            assertEquals("Teahouse", applicationName(first));
        }
        // The same URL, with the stored ETag sent back, now gets 304 Not Modified.
        try (Response unchanged = projectInfo()) {
            assertEquals(304, unchanged.code());
        }

        // After the language changes, the stored ETags must be gone, so the next call goes out
        // without one and gets a fresh 200 in Russian.
        settings.setCurrentLanguage("ru");
        // The call is made directly rather than through projectInfo, so that no ETag is saved
        // again before the null check.
        try (Response switched = client.newCall(new Request.Builder().url(server.getUrl() + "project/info").build()).execute()) {
            assertNull("the change dropped the stored ETags", storage.getEtag(switched.request().url().toString()));
            assertEquals(200, switched.code());
            assertEquals("Чайный дом", applicationName(switched));
        }
    }

    @Test
    public void theAppsOwnProjectLoadAsksInThePickedLanguageAndImportsTheTranslation() {
        // Starts the app wired to this server; the language is then changed through LocaleManager
        // on a plain activity, as a settings screen would do it.
        TestApp.start(server);
        Activity settingsScreen = Robolectric.buildActivity(Activity.class).setup().get();
        new LocaleManager(settings).changeLanguage(settingsScreen, "ru");

        // blockingGet waits for the app's own project request, which goes through the app's client
        // with the language just picked.
        retrofit2.Response<ConfigResponse> response = ZalveroApiManager.Companion.getCurrent().loadProjectInfo().blockingGet();
        assertEquals(200, response.code());
        // Saving the loaded project info imports the application name into the settings that the
        // assertion below reads.
        InitWorkflowBase.factory.saveInstanceData(ZalveroServerInfoStorage.INSTANCE.toCondition(), response.body());

        assertEquals("Чайный дом", SettingsManager.Companion.getCurrent().getApplicationName());
    }
}
