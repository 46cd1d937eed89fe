/*
 * Registers a fake resolving app for each kind of intent on Robolectric's package manager. It then
 * calls AppUtils' share, e-mail, website, dial, map and PDF-share helpers on a prepared activity
 * and reads back the intents the activity started, in order. In the last test no resolver is
 * registered, so the dial helper starts nothing and an alert with "No app can open this" is
 * emitted.
 */
package biz.i20.alridor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import biz.i20.alridor.alert.ui.AlertManager;
import biz.i20.alridor.feature.alert.model.Alert;
import biz.i20.alridor.ui.activity.screen.ScreenHost;

import io.reactivex.observers.TestObserver;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** AppUtils hands sharing, e-mail, web pages, dialling and maps to the app that handles each, else shows an error. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppUtilsIntentsTest {

    /**
     * Each test gets its own prepared activity, so resolvers and recorded starts do not carry over
     * between tests.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = ScreenHost.prepare();
    }

    /**
     * handledBy adds a ResolveInfo that names a package and a Main activity for the given intent;
     * the registered intent mirrors the one the helper is expected to build, so the helper finds
     * an app for it.
     */
    private void handledBy(Intent intent, String app) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = app;
        info.activityInfo.name = app + ".Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /**
     * Returns the oldest recorded start and removes it from the queue, or null when nothing was
     * started.
     */
    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachIntentGoesToTheAppThatHandlesIt() {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain");
        // Sharing is registered as a chooser because shareText starts a chooser that wraps the
        // send intent.
        handledBy(Intent.createChooser(share, ""), "org.example.share");
        handledBy(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:tea@example.org")), "org.example.mail");
        handledBy(new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.org")), "org.example.browser");
        handledBy(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+79001234567")), "org.example.dialer");
        // The map address keeps a comma and a space between latitude and longitude, the same form
        // asserted after openMap.
        handledBy(new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=55.75, 37.62")), "org.example.maps");

        AppUtils.INSTANCE.shareText(activity, "Tea at five");
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent under EXTRA_INTENT.
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("Tea at five", shared.getStringExtra(Intent.EXTRA_TEXT));

        AppUtils.INSTANCE.sendEmail(activity, "tea@example.org", "Hello");
        Intent mail = next();
        assertEquals("mailto:tea@example.org", mail.getDataString());
        assertEquals("Hello", mail.getStringExtra(Intent.EXTRA_TEXT));

        AppUtils.INSTANCE.openWebsite(activity, "example.org");
        assertEquals("a bare address opens over http", "http://example.org", next().getDataString());

        // dialPhone is given a full tel: URI and passes it on unchanged as the data of an
        // ACTION_DIAL intent.
        AppUtils.INSTANCE.dialPhone(activity, "tel:+79001234567");
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+79001234567", dial.getDataString());

        AppUtils.INSTANCE.openMap(activity, 55.75f, 37.62f);
        // 55.75f and 37.62f are written out as 55.75 and 37.62 in the navigation query.
        assertEquals("google.navigation:q=55.75, 37.62", next().getDataString());
    }

    @Test
    public void aCachedFileIsSharedThroughTheAppsFileProvider() throws Exception {
        // The file lies in the activity's cache folder, which the file provider path in the
        // expected URI maps to.
        File pdf = new File(activity.getCacheDir(), "menu.pdf");
        Files.write(pdf.toPath(), "%PDF".getBytes(StandardCharsets.US_ASCII));
        handledBy(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("application/pdf"), ""), "org.example.reader");

        AppUtils.INSTANCE.sharePdfFile(activity, pdf);

        Intent shared = next().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority and the "cache" segment come from the app's file provider setup, and the
        // last segment is the file's own name.
        assertEquals("content://org.zalvero.teahouse.file_provider/cache/menu.pdf", uri.toString());
    }

    @Test
    public void withNoAppForItNothingStartsAndAnErrorShows() {
        // test() subscribes before the helper runs, so the alert it emits is captured.
        TestObserver<Alert> alerts = AlertManager.INSTANCE.getOnAlertObtained().test();

        AppUtils.INSTANCE.dialPhone(activity, "tel:+79001234567");

        // No resolver is registered in this test, so the dial intent has no handler and nothing is
        // recorded.
        assertNull(next());
        assertEquals("No app can open this", alerts.values().get(0).getMessage().toString());
    }
}
