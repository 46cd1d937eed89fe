/*
 * Opens the signed-in user's profile screen against the local server and checks that tapping a
 * social link card starts an activity for that link's address. Robolectric's package manager is
 * first given a handler for the link's VIEW intent. The presenter is then bound to a RecyclerView
 * inside the screen's content and fed the profile. The test waits for the single card, clicks it
 * and reads the started activity's data.
 */
package biz.i20.alridor.ng.engine.component.parts.sociallinkscards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.ViewIds;
import biz.i20.alridor.profile.section.ProfileSection;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.profile.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tools.LocalServer;

/** The social link cards of a user (SocialLinksCardsPresenter): a tap on a card opens the link's address. */
@RunWith(RobolectricTestRunner.class)
public class SocialLinksCardsTest {

    @Test
    public void aTapOnACardOpensTheLinksAddress() throws Exception {
        // The server must be started and the user signed in first, because the Profile below is
        // built from the signed-in user.
        LocalServer.start();
        LocalServer.signIn("sam@example.org", "sam-password");
        Profile profile = new Profile(UserManager.get().getUser());
        ScreenActivity screen = LocalServer.openScreen(ProfileSection.Companion.create(profile));
        // Sam's telegram link: address https://t.me/samsample, shown as t.me/samsample
        Intent address = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/samsample"));
        // Registers a made-up activity for exactly this intent, with the same action and data, in
        // the shadow package manager, so a lookup for the link's address finds a handler.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "org.example.app";
        app.activityInfo.name = "org.example.app.Main";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(address, app);

        SocialLinksCardsPresenter presenter = SocialLinksCardsPresenter.Companion.create(screen);
        // the cards' list, bound as the presenter binds a view that exists (bindView)
        RecyclerView list = new RecyclerView(screen);
        ((ViewGroup) screen.findViewById(android.R.id.content)).addView(list);
        // The list is bound before onUserLoaded delivers the profile, which is the order the card
        // count check below waits on.
        presenter.bindView(list);
        presenter.onUserLoaded(profile);
        // awaitInStep polls until the list holds exactly one child, the card for the one link, and
        // returns false if that never happens.
        assertTrue(LocalServer.awaitInStep(() -> list.getChildCount() == 1));

        // The click goes to the card view with id ViewIds.card inside the first row, not to the
        // row itself.
        list.getChildAt(0).findViewById(ViewIds.card).performClick();
        // getNextStartedActivity takes the started intent off Robolectric's queue and returns null
        // if nothing was started, which assertNotNull reports.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertNotNull("a tap opens the link", opened);
        assertEquals("https://t.me/samsample", opened.getDataString());
    }
}
