/*
 * Checks the My contacts tab. After the signed-in user gives user 2 a point through the API, that
 * user appears on the tab with a name and an e-mail. Clicking the e-mail starts a mailto intent.
 * withText finds the first shown text view with an exact text, and texts collects every shown
 * text; both walk the window depth-first.
 */
package biz.i20.alridor.contacts.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tools.LocalServer;

/**
 * The user's contacts tab (pointUserContactsList, UserContactsTab: "My contacts"): the users the user has rated show
 * with their phone and e-mail; the e-mail opens a mail to the contact.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /**
     * contentEquals compares with the CharSequence directly, so styled text needs no toString. The
     * first exact match in pre-order wins.
     */
    private static TextView withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Collects shown texts in pre-order, for a prefix check and for the failure message.
     */
    private static void texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
    }

    @Test
    public void ratedUsersAreContactsToMail() throws Exception {
        LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        // a point given to Sam on the point-user screen
        ZalveroApiManager.Companion.getCurrent().addUserPoint(2, "Met at the tasting", 1).blockingGet();

        // the contacts tab, as the point search screen opens it: titled "My contacts"
        LocalServer.importProject();
        SessionManager.Companion.getOrCreate();
        // Opened through the navigator's pointUserContactsAction from a bare host activity, with a
        // session created first.
        ScreenActivity screen = ScreenHost.open(Robolectric.buildActivity(Activity.class).setup().get(), NavigationActions.instance.pointUserContactsAction());
        assertNotNull("the title", LocalServer.shown(screen.getWindow().getDecorView(), TextView.class, "My contacts"));
        // The one-element array lets the await lambda keep the found view, since a lambda cannot
        // assign a local variable.
        TextView[] email = new TextView[1];
        assertTrue(LocalServer.await(() -> (email[0] = withText(screen.getWindow().getDecorView(), "sam@example.org")) != null));
        List<String> shown = new ArrayList<>();
        texts(screen.getWindow().getDecorView(), shown);
        // The list of every shown text serves as the failure message.
        assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.startsWith("Sam")));

        // a mail app on the device
        ResolveInfo mailApp = new ResolveInfo();
        // Registers a resolver for this exact mailto intent so the click has an app to open.
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "org.example.mail";
        mailApp.activityInfo.name = "org.example.mail.Main";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:sam@example.org")), mailApp);
        email[0].performClick();
        // Taken from the screen's own queue without waiting, so the click has to start the intent
        // before returning.
        Intent mail = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the e-mail opens a mail", mail);
        assertEquals("mailto:sam@example.org", mail.getDataString());
    }
}
