/*
 * Opens the education list component on the sample project imported from the local server. It
 * checks which users' rows are shown as education checkboxes are ticked and as an admission year
 * is picked from a list dialog. Rows are read by laying the list out tall and walking its views
 * for four known names. The resulting set is compared with the expected users, waiting until they
 * match.
 */
package biz.i20.alridor.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import biz.alridor.ids.R;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tools.LocalServer;

/**
 * The education list (list_education): the users, narrowed by the educations checked and by the
 * admission year picked, as their education records (userEducation) give them.
 */
@RunWith(RobolectricTestRunner.class)
public class EducationListTest {

    /**
     * A depth-first walk that adds every known name found in a visible text view. Checkboxes are
     * skipped so their filter labels are not counted. A text that holds two names adds both.
     */
    private static List<String> names(View view, List<String> into) {
        if (view instanceof TextView && !(view instanceof CheckBox) && view.isShown()) {
            for (String name : new String[]{"Dana", "Sam", "Lee", "Mia"}) {
                if (((TextView) view).getText().toString().contains(name)) into.add(name);
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) names(((ViewGroup) view).getChildAt(i), into);
        return into;
    }

    /** The users' names in every row of the list (laid out tall enough for all of them). */
    private static Set<String> rows(View list) {
        // measure(0, 0) passes unspecified specs. The layout, 4000 pixels high, then lets the list
        // create a row for every user rather than only as many as a normal screen fits.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // A sorted set, so the comparison ignores row order and repeated names.
        return new TreeSet<>(names(list, new ArrayList<>()));
    }

    private static boolean shows(View list, String... users) throws InterruptedException {
        // Uses exact equality, so an extra user shown fails the check just as a missing one does.
        return LocalServer.await(() -> rows(list).equals(new TreeSet<>(List.of(users))));
    }

    @Test
    public void theUsersNarrowToTheEducationAndYearPicked() throws Exception {
        LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        ScreenActivity screen = LocalServer.openScreen(LocalServer.component("list_education"));
        View list = screen.findViewById(R.id.list);
        assertTrue(String.valueOf(rows(list)), shows(list, "Dana", "Sam", "Lee", "Mia"));

        CheckBox academy = LocalServer.shown(screen.getWindow().getDecorView(), CheckBox.class, "Tea academy");
        // Ticking one education narrows the list to its students. Ticking a second shows the
        // students of both, so the ticked educations combine as a union.
        academy.setChecked(true);
        assertTrue(String.valueOf(rows(list)), shows(list, "Lee"));
        LocalServer.shown(screen.getWindow().getDecorView(), CheckBox.class, "Brewing school").setChecked(true);
        assertTrue(shows(list, "Lee", "Mia"));

        // the admission year: only Mia's record starts in 2016
        LocalServer.shown(screen.getWindow().getDecorView(), TextView.class, "Admission year").performClick();
        ListView years = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The year list starts at 1950, so with one year per row, position 2016 − 1950 = 66 is
        // 2016.
        assertEquals("1950", String.valueOf(years.getAdapter().getItem(0)));
        years.performItemClick(null, 2016 - 1950, 0);
        assertTrue(shows(list, "Mia"));
        // The filter's label changes to name the chosen year.
        assertTrue(LocalServer.await(() -> LocalServer.shown(screen.getWindow().getDecorView(), TextView.class, "Admission year from 2016") != null));
    }
}
