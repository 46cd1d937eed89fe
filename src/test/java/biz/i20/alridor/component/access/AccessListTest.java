/*
 * Checks that the two tabs of the accesses screen list the programs granted to the signed-in user.
 * The local server's user record gets one access id and one paid id before sign-in. Programs 4501
 * and 4502 are imported locally so the screen can show their names. The screen is reached the way
 * a user reaches it, by clicking the Accesses option in the personal area.
 */
package biz.i20.alridor.component.access;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import biz.alridor.ids.R;
import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.binding.ProfileHeaderBinding;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * The accesses (accessList) from the personal area: the course tab lists the programs the user has
 * access to (programAccess), the video tab the paid ones (programPaid).
 */
@RunWith(RobolectricTestRunner.class)
public class AccessListTest {

    @Test
    public void theTabsListTheUsersPrograms() throws Exception {
        AppServer server = LocalServer.start();
        // The user record is updated before signIn, so the user info fetched at sign-in already
        // carries both lists; the test relies on the account signed in below being user 2 on the
        // server.
        server.getState().updateUser(2, JsonParser.parseString("{\"programAccess\": [4501], \"programPaid\": [4502]}").getAsJsonObject());
        LocalServer.signIn("sam@example.org", "sam-password");
        List<JsonObject> programs = new ArrayList<>();
        programs.add(JsonParser.parseString("{\"id\": 4501, \"name\": \"Tea masters course\"}").getAsJsonObject());
        programs.add(JsonParser.parseString("{\"id\": 4502, \"name\": \"Herbal teas\"}").getAsJsonObject());
        EntityImporter.importEntities(EntityImporter.Companion.getInstance(), programs, "program", false, 4, null);

        ScreenActivity profile = LocalServer.openScreen(LocalServer.component("userProfile"));
        ProfileHeaderBinding header = DataBindingUtil.getBinding((View) profile.findViewById(R.id.user_name).getParent());
        header.optionAccesses.performClick();
        // peek leaves the intent in place, so the next line can still take it with
        // getNextStartedActivity.
        assertTrue(LocalServer.await(() -> shadowOf(profile).peekNextStartedActivity() != null));
        ScreenActivity accesses = Robolectric.buildActivity(ScreenActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        View root = accesses.getWindow().getDecorView();

        assertTrue(LocalServer.await(() -> LocalServer.shown(root, TextView.class, "Tea masters course") != null));
        ((ViewPager) accesses.findViewById(R.id.pager)).setCurrentItem(1, false);
        assertTrue(LocalServer.await(() -> LocalServer.shown(root, TextView.class, "Herbal teas") != null));
    }
}
