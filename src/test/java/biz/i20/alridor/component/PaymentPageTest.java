package biz.i20.alridor.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import biz.alridor.ids.R;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ViewComponentObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * The payment page (payment): the web view opens the component's url; once that page has loaded,
 * its form is filled with the signed-in user's name and e-mail from the server's user info.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentPageTest {

    @Test
    public void theLoadedPageIsFilledWithTheUsersData() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        String url = server.getUrl() + "pay/tea-course";
        ViewComponentObject payment = LocalServer.component("payment");
        payment.putValue("url", url);
        ScreenActivity screen = LocalServer.openScreen(payment);
        WebView web = screen.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(url, shadow.getLastLoadedUrl());

        // as the browser reports the page loaded
        shadow.getWebViewClient().onPageFinished(web, url);
        assertTrue(LocalServer.await(() -> shadow.getLastEvaluatedJavascript() != null));
        String script = shadow.getLastEvaluatedJavascript();
        assertTrue(script, script.contains("getElementsByName(\"firstname\")[0].value = \"Dana Demo\""));
        assertTrue(script, script.contains("getElementsByName(\"email\")[0].value = \"demo@example.org\""));
    }
}
