/*
 * Signs in and blanks user 2's company on the stub server. The public user is then imported
 * through EntityImporter as a Profile, and the user component opens for it. The test checks the
 * name, the hidden company row and the profession. It registers an activity for the social link's
 * VIEW intent, clicks the link and reads the started intent's data. Last, it checks the two tabs
 * and that the pager has two pages.
 */
package biz.i20.alridor.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import biz.alridor.ids.R;
import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.profile.description.UserEntityComponent;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppServer;
import tools.LocalServer;

/** Another user's profile page (user): the user's name, company and profession, a social link that opens its page, and its two tabs. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {

    @Test
    public void anotherUsersProfileShowsTheUserItsLinksAndItsTabs() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        // Sam with his company left empty
        JsonObject noCompany = new JsonObject();
        // The company is set to an empty string rather than removed, so the hidden row is tested
        // for an empty value.
        noCompany.addProperty("company", "");
        server.getState().updateUser(2, noCompany);
        // A one-element list is imported, and iterator().next() takes the first entity returned,
        // which the cast requires to be a Profile.
        Profile sam = (Profile) EntityImporter.importEntities(EntityImporter.Companion.getInstance(),
                Collections.singletonList(server.getState().publicUser(2)), "user", false, 4, null).iterator().next();
        ScreenActivity screen = LocalServer.openScreen(UserEntityComponent.Companion.createComponent(new EntityWrapper(sam)));
        TextView name = screen.findViewById(R.id.fio);
        // Only requires "Sam" to be part of the shown name, not the whole text.
        assertTrue(LocalServer.await(() -> String.valueOf(name.getText()).contains("Sam")));
        assertEquals("no company row", View.GONE, screen.findViewById(R.id.company).getVisibility());
        assertEquals("Host", ((TextView) screen.findViewById(R.id.profession)).getText().toString());

        // Registers an activity for the exact ACTION_VIEW intent of the link, so package manager
        // lookups for that intent resolve.
        ResolveInfo telegram = new ResolveInfo();
        telegram.activityInfo = new ActivityInfo();
        telegram.activityInfo.packageName = "org.example.telegram";
        telegram.activityInfo.name = "org.example.telegram.Main";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/samsample")), telegram);
        LocalServer.shown(screen.getWindow().getDecorView(), TextView.class, "t.me/samsample").performClick();
        // Read at once without awaiting: the click is expected to have started the activity, whose
        // data string must be the full link.
        assertEquals("https://t.me/samsample", shadowOf(screen).getNextStartedActivity().getDataString());

        TabLayout tabs = screen.findViewById(R.id.tabs);
        ViewPager pager = screen.findViewById(R.id.pager);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(2, tabs.getTabCount());
        // Titles are compared with the app's own strings, so the check follows its resources.
        assertEquals(screen.getString(R.string.component_profile_new_section_information), String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals(screen.getString(R.string.component_profile_new_section_activity), String.valueOf(tabs.getTabAt(1).getText()));
        // The pager holds one page per tab, two in all.
        assertEquals(2, pager.getAdapter().getCount());
    }
}
