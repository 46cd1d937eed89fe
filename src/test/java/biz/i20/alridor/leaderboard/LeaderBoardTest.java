package biz.i20.alridor.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.R;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tools.LocalServer;

/**
 * The leaderboard (rating): one tab per points category of the settings, each ranking the users
 * by their points in it (from userpoints/total) with their places, in a leader list (LEADER_LIST)
 * whose rows open the leaders' profiles.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaderBoardTest {

    private static void texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
    }

    /** The row (a child of its list) of the shown leader whose name holds name. */
    private static View leaderRow(View view, String name) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(name)) {
            while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = leaderRow(((ViewGroup) view).getChildAt(i), name);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void oneTabPerCategoryRanksTheUsers() throws Exception {
        LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        // as the project's settings give them (sample project: settings.userPoints), and a category nobody has points in
        SettingsManager.Companion.getInstance().put("userPoints", "{\"id\": 4000, \"categories\": ["
                + "{\"id\": 4001, \"tid\": 4011, \"name\": \"Tastings\"}, {\"id\": 4002, \"tid\": 4012, \"name\": \"Quizzes\"},"
                + " {\"id\": 15001, \"tid\": 15002, \"name\": \"Puzzles\"}]}");
        ScreenActivity screen = LocalServer.openScreen(LocalServer.component("rating"));
        TabLayout tabs = screen.findViewById(R.id.tabs);
        assertTrue("the category without points has no tab", LocalServer.await(() -> tabs.getTabCount() == 2));
        assertEquals("Tastings", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("Quizzes", String.valueOf(tabs.getTabAt(1).getText()));

        List<String> shown = new ArrayList<>();
        assertTrue(LocalServer.await(() -> {
            shown.clear();
            texts(screen.findViewById(R.id.pager), shown);
            return shown.contains("9");
        }));
        String all = String.join("|", shown);
        assertTrue(all, all.indexOf("Dana") < all.indexOf("Sam") && all.contains("8"));

        // the leader list (LEADER_LIST): the places, and a leader's row opens the leader's profile
        assertTrue(all, all.matches("(.*\\|)?1\\|[^|]*Dana[^|]*\\|9\\|2\\|[^|]*Sam[^|]*\\|8(\\|.*)?"));
        View row = leaderRow(screen.findViewById(R.id.pager), "Sam");
        row.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull("a tap opens the leader", next);
        View opened = Robolectric.buildActivity(ScreenActivity.class, next).setup().get().getWindow().getDecorView();
        assertTrue(LocalServer.await(() -> LocalServer.shown(opened, TextView.class, "Host") != null));
    }
}
