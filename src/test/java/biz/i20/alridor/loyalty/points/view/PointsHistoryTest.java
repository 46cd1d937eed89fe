/*
 * Opens the points history section, first for the signed-in user after a project import and then
 * for a user with no points. A depth-first collection of shown texts is checked for the total, the
 * per-category sums and the transaction rows.
 */
package biz.i20.alridor.loyalty.points.view;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * Points history (POINTS_HISTORY, as the profile's points row opens it): the total over the
 * categories, each category's points, and one row per transaction with its points and category.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsHistoryTest {

    /**
     * Returns the list it filled, so a call can sit inside an expression such as the wait
     * condition below.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) into.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        return into;
    }

    @Test
    public void showsTotalsPerCategoryAndTheTransactions() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        // The section is built straight from the signed-in user, with no profile screen in
        // between.
        ScreenActivity screen = LocalServer.openScreen(PointsHistorySection.Companion.create(UserManager.get().getUser()));
        List<String> shown = new ArrayList<>();
        // the sample ledger: Tastings 5 + 4, Quizzes 3
        assertTrue(shown.toString(), LocalServer.await(() -> {
            shown.clear();
            // The wait ends once the "Puer tasting" transaction row is shown, which means the
            // ledger has loaded.
            return texts(screen.getWindow().getDecorView(), shown).contains("Puer tasting");
        }));
        // The total 12 is 5 + 4 + 3, and Tastings shows 9 as 5 + 4.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Points: 12", "Tastings", "9", "Quizzes", "3",
                "Green tea tasting", "5", "Tea quiz", "Puer tasting", "4")));

        // Lee has no points: the plain label, no category totals
        EntityWrapper lee = new EntityWrapper((Profile) EntityImporter.importEntities(EntityImporter.Companion.getInstance(),
                Collections.singletonList(server.getState().publicUser(6001)), "user", false, 4, null).iterator().next());
        ScreenActivity empty = LocalServer.openScreen(PointsHistorySection.Companion.create(lee));
        // Read without waiting: the empty state has to be the first thing shown.
        List<String> none = texts(empty.getWindow().getDecorView(), new ArrayList<>());
        // With no points the header shows the bare "Points" label, and no category totals appear.
        assertTrue(none.toString(), none.contains("Points") && !none.contains("Tastings") && !none.contains("Quizzes"));
    }
}
