/*
 * Feeds the store Set-Cookie headers as if they came in responses from the given URLs, then checks
 * what loadForRequest returns for later requests. JUnit creates a new test instance for each test,
 * so each test builds a new store.
 */
package biz.i20.alridor.api2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's cookie jar (the OkHttp side of PersistentCookieStore): what it sends back after a server's Set-Cookie. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PersistentCookieStoreTest {

    private final PersistentCookieStore store = new PersistentCookieStore(RuntimeEnvironment.getApplication());

    /**
     * Cookie.parse checks the header against the URL it came from, so Domain and Path must match
     * that URL; it returns null for a header it rejects.
     */
    private void receive(String url, String setCookie) {
        HttpUrl from = HttpUrl.get(url);
        store.saveFromResponse(from, Collections.singletonList(Cookie.parse(from, setCookie)));
    }

    @Test
    public void aSecureCookieGoesOnlyOverHttps() {
        receive("https://example.org/api/login", "sid=abc; Domain=example.org; Path=/; Secure; HttpOnly");

        // The Secure flag keeps the cookie off plain http, even on the same host and path.
        assertTrue(store.loadForRequest(HttpUrl.get("http://example.org/api/events")).isEmpty());
        List<Cookie> sent = store.loadForRequest(HttpUrl.get("https://example.org/api/events"));
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).secure() && sent.get(0).httpOnly());
    }

    @Test
    public void aCookieTheServerDeletesIsNoLongerSent() {
        receive("https://example.org/api/login", "sid=abc; Domain=example.org; Path=/");
        assertEquals(1, store.loadForRequest(HttpUrl.get("https://example.org/api/events")).size());

        // Max-Age=0 makes the cookie already expired, and the store must then drop the saved sid.
        receive("https://example.org/api/logout", "sid=; Domain=example.org; Path=/; Max-Age=0");
        assertTrue(store.loadForRequest(HttpUrl.get("https://example.org/api/events")).isEmpty());
    }
}
