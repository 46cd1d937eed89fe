/*
 * Signs in against the local server, opens the profile section built from the signed-in user, and
 * checks both the texts it renders and the intents its taps start. The texts helper walks the
 * whole view tree and collects visible text. The test repeats that walk until the city value
 * appears, because the fields arrive after the screen opens. handledBy makes the package manager
 * resolve the mail and dial intents to an activity before the rows are tapped.
 */
package biz.i20.alridor.profile.section;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import biz.alridor.ids.R;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.profile.Profile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tools.LocalServer;

/** The profile information section (PROFILE_INFORMATION_SECTION) shows the signed-in user's filled fields; the e-mail writes a mail, the phone dials. */
@RunWith(RobolectricTestRunner.class)
public class ProfileInformationSectionTest {

    /**
     * Depth-first walk that appends each visible TextView's text, parent before children. Only
     * each view's own visibility is checked, so a visible TextView inside a hidden group is still
     * collected.
     */
    private static void texts(View view, List<String> into) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
    }

    /**
     * Registers one resolvable activity for exactly this intent's action and data. It is called
     * once per intent, so the mail and the dial intent are each registered separately.
     */
    private static void handledBy(ScreenActivity screen, Intent intent) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "org.example.app";
        app.activityInfo.name = "org.example.app.Main";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(intent, app);
    }

    @Test
    public void showsTheUsersFieldsAndTheirLinks() throws Exception {
        LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        // The Profile wraps the user that the sign-in stored in UserManager, so the expected city,
        // e-mail and phone are that account's values.
        Profile profile = new Profile(UserManager.get().getUser());
        ScreenActivity screen = LocalServer.openScreen(ProfileSection.Companion.create(profile));
        List<String> shown = new ArrayList<>();
        // The list is cleared on each poll so every attempt is a fresh walk. The wait ends once
        // the city value is among the texts.
        LocalServer.await(() -> {
            shown.clear();
            texts(screen.getWindow().getDecorView(), shown);
            return shown.contains("Springfield");
        });
        // Each assertion message prints the collected texts, so a failure shows what the section
        // actually rendered.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Springfield", "demo@example.org", "+10000000001")));
        // the user's info is empty: no row for it
        assertTrue(shown.toString(), shown.contains(screen.getString(R.string.component_my_profile_field_city))
                && !shown.contains(screen.getString(R.string.component_my_profile_field_info)));

        // Both intents are registered before any tap, with the same action and URI the section is
        // expected to start.
        handledBy(screen, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:demo@example.org")));
        handledBy(screen, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+10000000001")));
        View root = screen.getWindow().getDecorView();
        LocalServer.shown(root, TextView.class, "demo@example.org").performClick();
        // getNextStartedActivity removes the recorded intent, so the next call reads the dial
        // intent rather than the mail one again.
        assertEquals("mailto:demo@example.org", shadowOf(screen).getNextStartedActivity().getDataString());
        LocalServer.shown(root, TextView.class, "+10000000001").performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+10000000001", dial.getDataString());
    }
}
