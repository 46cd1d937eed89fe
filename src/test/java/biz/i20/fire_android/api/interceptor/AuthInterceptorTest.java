/*
 * Runs AuthInterceptor inside a real OkHttp client whose second interceptor answers every call
 * itself. That interceptor records the request it receives and replies 200 with an empty JSON
 * object, so no server is needed. The same request is sent once before and once after tokens are
 * saved through UserPrefs. Each time, the test compares the recorded Authorization header with the
 * session's logged-in flag.
 */
package biz.i20.fire_android.api.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import biz.i20.fire_android.appsupport.AppHolder;
import biz.i20.fire_android.model.AuthToken;
import biz.i20.fire_android.user.session.UserPrefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.terrakok.cicerone.Router;

/**
 * The fire API's requests carry the signed-in user's token from the stored session, and none
 * while nobody is signed in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthInterceptorTest {

    @Test
    public void requestsCarryTheStoredTokenOnlyAfterSignIn() throws IOException {
        // The app holder is installed before UserPrefs or the interceptor read the stored session.
        AppHolder.setInstance(new AppHolder(RuntimeEnvironment.getApplication(), new Router()));
        List<Request> sent = new ArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new AuthInterceptor())
                .addInterceptor(chain -> {
                    sent.add(chain.request());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK")
                            .body(ResponseBody.create(MediaType.get("application/json"), "{}")).build();
                })
                .build();
        Request request = new Request.Builder().url("http://localhost/fire/emoji/list").build();

        UserPrefs session = new UserPrefs();
        // Closing releases the response body of each call.
        client.newCall(request).execute().close();
        assertEquals(false, session.isLoggedIn());
        assertNull(sent.get(0).header("Authorization"));

        AuthToken token = new AuthToken();
        token.setAccessToken("abc");
        token.setRefreshToken("def");
        // The same client is reused: the interceptor reads the stored session on each request, so
        // saved tokens apply to the next call.
        session.saveTokens(token);
        client.newCall(request).execute().close();
        assertEquals(true, session.isLoggedIn());
        // Only the access token is sent, after "Bearer "; the refresh token does not appear in the
        // header.
        assertEquals("Bearer abc", sent.get(1).header("Authorization"));
    }
}
