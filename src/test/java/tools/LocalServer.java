package tools;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.auth.LoginRequest;
import biz.i20.alridor.init.saas.workflow.InitWorkflowBase;
import biz.i20.alridor.saas.ZalveroServerInfoStorage;
import biz.i20.alridor.session.AuthorizationRepository;
import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;
import biz.i20.fire_android.model.AuthToken;
import biz.i20.fire_android.user.session.UserPrefs;

import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.AppServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The server replacement on loopback with the app's stored keys pointed at it and this device
 * registered, as the launcher's init workflow leaves them.
 */
public final class LocalServer {

    private LocalServer() {
    }

    private static AppServer server;

    /**
     * The server (one for the test class: the app's API clients, kept in static singletons, hold
     * its address), the device and the keys pointed at it (TestApp.connect), nobody signed in.
     */
    public static AppServer start() throws IOException {
        if (server == null) server = AppServer.start(0);
        TestApp.connect(server);
        // nobody signed in (the app's singletons outlive each test's application)
        UserManager.get().clear();
        return server;
    }

    /** Runs the main looper until the condition holds (the requests run on other threads), at most 10 s. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    /**
     * As await, with the main looper's clock kept in step with the real one: frame callbacks (data
     * bindings' rebinds) and work delayed on the app's loopers (the video player's) run.
     */
    public static boolean awaitInStep(BooleanSupplier condition) throws InterruptedException {
        return await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /**
     * Signs in the way the sign-in forms do (AuthorizationRepository of the current instance), up to
     * the end of authorize (the user's info, the schedule sync and the user's events), where the forms go on.
     */
    public static void signIn(String email, String password) throws InterruptedException {
        Throwable[] failed = new Throwable[1];
        java.util.concurrent.atomic.AtomicBoolean done = new java.util.concurrent.atomic.AtomicBoolean();
        new AuthorizationRepository(ZalveroServerInfoStorage.INSTANCE.toCondition())
                .authorize(LoginRequest.Companion.byEmail(email, password)).subscribe(() -> done.set(true), e -> failed[0] = e);
        await(() -> done.get() || failed[0] != null);
        if (UserManager.get().getUserInfo().getId() == 0) throw new AssertionError("not signed in", failed[0]);
    }

    /**
     * The fire module pointed at the server (its fire URL) with the demo user signed in there: the
     * token of POST auth kept as the fire module keeps it (USER_MANAGER prefs).
     */
    public static void signInFire(AppServer server) throws IOException {
        SettingsManager.Companion.getCurrent().put("FIRE_URL", server.getUrl().replaceFirst("/$", ""));
        fireToken(server);
    }

    /** The demo user's token of POST auth, kept as the fire module keeps it (USER_MANAGER prefs). */
    public static void fireToken(AppServer server) throws IOException {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .header("Authorization", "Api-key " + server.getState().getApiKey())
                .header("X-API-Fingerprint", TestApp.DEVICE).build())).build();
        MediaType json = MediaType.get("application/json");
        client.newCall(new Request.Builder().url(server.getUrl() + "device")
                .post(RequestBody.create(json, "{\"device\":{\"fingerprint\":\"" + TestApp.DEVICE + "\"}}")).build()).execute().close();
        String body = "{\"user\":{\"login\":\"demo\",\"password\":\"demo-password\"}}";
        try (Response response = client.newCall(new Request.Builder().url(server.getUrl() + "auth?mode=login")
                .post(RequestBody.create(json, body)).build()).execute()) {
            AuthToken token = new AuthToken();
            token.setAccessToken(JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("authorization").getAsJsonObject("access_token").get("value").getAsString());
            new UserPrefs().saveTokens(token);
        }
    }

    /** A content screen holding one component of the given type, hosted the way the app opens screens. */
    public static ScreenActivity openScreen(ViewComponentObject component) {
        SessionManager.Companion.getOrCreate(); // the launcher's init starts the session
        ScreenModel screen = new ScreenModel("content");
        screen.setType("content");
        screen.addComponent("content", component, false);
        return Robolectric.buildActivity(ScreenActivity.class,
                ScreenActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), screen, false)).setup().get();
    }

    public static ViewComponentObject component(String type) {
        ViewComponentObject component = new ViewComponentObject();
        component.setType(type);
        return component;
    }

    /** The project from project/info stored as the launcher's init stores it. */
    public static void importProject() {
        InitWorkflowBase.factory.saveInstanceData(ZalveroServerInfoStorage.INSTANCE.toCondition(),
                ZalveroApiManager.Companion.getCurrent().loadProjectInfo().blockingGet().body());
    }

    /** Hands the scanner a QR code as its decoder does (the camera is a device): once a handler waits, the scanner lets go of it and hands it the text. */
    public static void scan(ZXingScannerView scanner, String text) throws Exception {
        Field field = ZXingScannerView.class.getDeclaredField("mResultHandler");
        field.setAccessible(true);
        if (!await(() -> {
            try {
                return field.get(scanner) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        })) throw new AssertionError("the scanner waits for a code");
        ZXingScannerView.ResultHandler handler = (ZXingScannerView.ResultHandler) field.get(scanner);
        field.set(scanner, null);
        handler.handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
    }

    /** The first view of the type under view (depth first), or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The first shown view of the type under view whose text (or an edit field's hint) is text, or null. */
    public static <T extends TextView> T shown(View view, Class<T> type, String text) {
        if (type.isInstance(view) && view.isShown() && (text.equals(((TextView) view).getText().toString())
                || text.equals(String.valueOf(((TextView) view).getHint())))) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = shown(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }
}
