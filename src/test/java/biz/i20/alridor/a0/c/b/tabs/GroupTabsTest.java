/*
 * Starts the local stub server, signs in, imports group 12000 from the server's state as a Profile
 * and opens its screen through GroupEntityComponent. It waits, stepping frames, until the tab
 * layout holds two tabs and the group's text shows. Then it checks the tab titles against the
 * string resources and waits for the participants page to list the expected users and none of the
 * others.
 */
package biz.i20.alridor.a0.c.b.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import biz.alridor.ids.R;
import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppServer;
import tools.LocalServer;

/** A group's screen (group): the group's text, its participants and activity tabs, the participants tab listing its users. */
@RunWith(RobolectricTestRunner.class)
public class GroupTabsTest {

    /** The texts of the shown text views under view. */
    private static List<String> texts(View view, List<String> out) {
        // isShown leaves out text views that are hidden themselves or sit under a hidden parent.
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        // The loop condition checks for ViewGroup on each pass, so a leaf view recurses zero
        // times.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    @Test
    public void theGroupScreenShowsTheGroupAndItsUsersInItsTabs() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        // deepCopy hands the importer a separate copy of the group JSON held in the server's
        // state.
        Profile club = (Profile) EntityImporter.importEntities(EntityImporter.Companion.getInstance(),
                Collections.singletonList(server.getState().entity("group", 12000).deepCopy()), "group", false, 4, null).iterator().next();
        ScreenActivity screen = LocalServer.openScreen(GroupEntityComponent.Companion.newInstance(new EntityWrapper(club), false));
        View page = screen.getWindow().getDecorView();
        TabLayout tabs = screen.findViewById(R.id.tabs);
        ViewPager pager = screen.findViewById(R.id.pager);
        // The condition is checked again as frames run, since the tabs and the group's text appear
        // only after the data bindings execute.
        assertTrue(LocalServer.awaitInStep(() -> tabs.getTabCount() == 2 && texts(page, new ArrayList<>()).contains("We taste a new tea every week")));
        assertEquals(View.VISIBLE, tabs.getVisibility());
        // String.valueOf turns the tab's CharSequence text into a String for comparison with the
        // resource string.
        assertEquals(screen.getString(R.string.group_screen_tab_participants), String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals(screen.getString(R.string.group_screen_tab_activity), String.valueOf(tabs.getTabAt(1).getText()));

        // the participants tab: the users whose groups name the club (groups/12000/users), no one else
        List<String> shown = new ArrayList<>();
        // The list is cleared on each check, so texts from earlier attempts never pile up.
        assertTrue(LocalServer.awaitInStep(() -> {
            shown.clear();
            texts(pager, shown);
            return shown.contains("Maple Mia") && shown.contains("Leaf Lee");
        }));
        // The list from the last check must hold neither of the two names that do not belong to
        // the group; the message prints the whole list when it does.
        assertFalse(shown.toString(), shown.toString().contains("Sam") || shown.toString().contains("Dana"));
    }
}
