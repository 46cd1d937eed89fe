/*
 * Builds and saves an "auth" screen with one auth component and opens it in a ScreenActivity,
 * after putting the terms and privacy URLs and the policy flag into SettingsManager. It then taps
 * the single link in the agreement text and in the policy text. openLink makes both pages resolve
 * to a browser entry so the click can start an activity, and returns the URL of the intent the
 * shadow recorded, which must match the setting.
 */
package biz.i20.alridor.auth.agreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import biz.alridor.ids.R;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The consent texts of the sign-in screen: each link opens its page from the settings in a browser. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AgreementLinksTest {

    @Test
    public void agreementAndPolicyLinksOpenTheirPages() throws Exception {
        Activity starter = ScreenHost.prepare();
        SettingsManager settings = SettingsManager.Companion.getInstance();
        settings.put("privacyPolicyDocUrl", "https://teahouse.example/terms");
        settings.put("privacyPolicyUrl", "https://teahouse.example/privacy");
        // Set, like the URLs, before the screen is opened and its texts are built.
        settings.put("displayPolicyPrivacy", true);
        // the screen the app opens for a bare sign-in (AuthSelectionFragment.AuthScreenHelper)
        ScreenModel screen = new ScreenModel("content");
        screen.setType("auth");
        screen.setVersion(31);
        ViewComponentObject auth = new ViewComponentObject();
        auth.setType("auth");
        screen.addComponent("content", auth);
        screen.save();
        // Opens the screen from the starter activity through a "next with payload" action that
        // carries the saved model.
        ScreenActivity activity = ScreenHost.open(starter, NavigationActions.instance.nextWithPayload(screen));
        // Lets the screen's queued work on the main looper finish before its views are searched.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("https://teahouse.example/terms", openLink(activity, R.id.agreement_text));
        assertEquals("https://teahouse.example/privacy", openLink(activity, R.id.policy_text));
    }

    /** Taps the one link of the text view and answers the page that the browser is asked to show. */
    private static String openLink(Activity activity, int textId) {
        TextView text = activity.findViewById(textId);
        assertNotNull(text);
        Spanned content = (Spanned) text.getText();
        ClickableSpan[] links = content.getSpans(0, content.length(), ClickableSpan.class);
        // The text itself is the failure message, so a missing or extra link shows what was
        // rendered.
        assertEquals(content.toString(), 1, links.length);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Main";
        // Both pages are registered on every call, so either link finds the browser entry
        // whichever of the two URLs it opens.
        for (String page : new String[]{"https://teahouse.example/terms", "https://teahouse.example/privacy"}) {
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        }
        links[0].onClick(text);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("a page was opened", started);
        return started.getDataString();
    }
}
