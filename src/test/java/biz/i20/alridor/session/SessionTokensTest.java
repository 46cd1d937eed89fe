package biz.i20.alridor.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.user.model.UserResponse;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.auth.LoginRequest;
import biz.i20.alridor.event.UserInfoRequest;
import biz.i20.alridor.saas.AppInstance;
import biz.i20.alridor.saas.ZalveroServerInfoStorage;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Response;
import stubserver.AppServer;
import tools.TestApp;

/**
 * Signing in against the server replacement the way the password login screen does: the device is
 * registered on the way, the tokens and the user are stored, an expired access token is refreshed,
 * the profile is saved and read back, and logging out forgets the tokens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SessionTokensTest {

    private static final int TOKEN_SECONDS = 2;

    private AppServer server;

    @Before
    public void setUp() throws IOException {
        // Tokens that expire soon, so the test can outlive one.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(AppServer.DEFAULT_DATA)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        data.addProperty("tokenLifetimeSeconds", TOKEN_SECONDS);
        Path dataFile = Files.createTempFile("sign-in", ".json");
        Files.write(dataFile, data.toString().getBytes(StandardCharsets.UTF_8));
        server = AppServer.start(0, dataFile);

        TestApp.start(server);
    }

    @After
    public void tearDown() {
        TestApp.stop(server);
    }

    @Test
    public void signInRefreshSaveAndLogout() throws Exception {
        AppInstance instance = ZalveroServerInfoStorage.INSTANCE.toCondition();
        new AuthorizationRepository(instance).authorize(LoginRequest.Companion.byCredentials("demo", "demo-password"))
                .blockingAwait();

        UserManager user = UserManager.Companion.getCurrent();
        assertTrue("the device registered itself first", server.getState().isDeviceRegistered("test-device"));
        assertTrue(user.isLoggedIn());
        assertEquals(1, user.getUniqueNumber());
        assertEquals("Dana", user.getUserInfo().getName());

        // An expired access token is swapped through the refresh token and the request retried.
        String expired = user.getAccessToken();
        Thread.sleep(TOKEN_SECONDS * 1000L + 300);
        ZalveroApiManager api = ZalveroApiManager.Companion.getCurrent();
        Response<UserResponse> info = api.getUserInfo().blockingGet();
        assertTrue("user/info after the refresh: " + info.code(), info.isSuccessful());
        assertNotEquals(expired, user.getAccessToken());

        // The profile is saved and comes back from the server.
        api.updateUserInfo(new UserInfoRequest(new UserInfoRequest.UserInfo(null, null, null, "Dana", "Demo", null, null,
                null, "Tea Guild", null, null, "", Collections.emptyList(), null, null))).blockingGet();
        user.saveUserInfo(api.getUserInfo().blockingGet().body().getUserInfo());
        assertEquals("Tea Guild", user.getUserInfo().getCompany());

        // Logging out (the profile screen's logout) drops the tokens.
        ProtobrainSettings.Companion.getInstance().reset();
        user.scheduleSwitch();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(user.isLoggedIn());
    }
}
