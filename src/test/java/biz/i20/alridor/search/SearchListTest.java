/*
 * Places a search component and a user list on one content screen and checks that typed queries
 * narrow the rows shown. setUp saves three users, all named Vera, with distinct surnames and ids
 * 9000 to 9002. openSearchAndList builds and saves a screen with the chosen search type above a
 * list filtered to users, then opens it. shownSurnames gathers the visible texts of each
 * RecyclerView in the tree and reports which surnames appear, in SURNAMES order.
 */
package biz.i20.alridor.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tools.LocalServer.find;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.ViewIds;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.filter.ContentFilter;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tools.LocalServer;

/** A search bar (searchBar, the expanding searchBar2) above a list on one screen: the typed query narrows the list's rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchListTest {

    /**
     * Surnames of the three test users; shownSurnames reports only these, in this order.
     */
    private static final String[] SURNAMES = {"Sokolova", "Antonov", "Markova"};

    private Activity starter;

    @Before
    public void setUp() throws Exception {
        starter = ScreenHost.prepare();
        for (int i = 0; i < SURNAMES.length; i++) {
            EntityWrapper user = new EntityWrapper(null, 1, null);
            // Counting up from 9000 gives each user its own id and model id, 9000 to 9002.
            user.setId(9000 + i);
            user.setModelId(9000 + i);
            user.setType("user");
            user.putValue("surName", SURNAMES[i]);
            // All three share the first name, so only the surname tells the rows apart.
            user.putValue("name", "Vera");
            user.save();
        }
    }

    /** A screen whose content is the search component of the type above a user list. */
    private ScreenActivity openSearchAndList(String searchType, int screenId) {
        ViewComponentObject list = LocalServer.component("list_user");
        // The ContentFilter on entityType user limits the list to user entities.
        ContentFilter filter = new ContentFilter(null, 1, null);
        filter.putValue("entityType", "user");
        list.addFilter(filter);
        ScreenModel screen = new ScreenModel("content");
        // Each test passes its own id, 9010 or 9011, which serves as the screen's version and is
        // part of its name.
        screen.setVersion(screenId);
        screen.putValue("name", "Search " + screenId);
        screen.addComponent("content", LocalServer.component(searchType));
        screen.addComponent("content", list);
        screen.save();
        // The screen opens from the activity prepared in setUp.
        return ScreenHost.open(starter, NavigationActions.instance.nextWithPayload(screen));
    }

    /** The surnames the list's rows show. */
    private static List<String> shownSurnames(View view, List<String> out) {
        // Texts are gathered only inside the RecyclerView, so the search field's own text, such as
        // mark, is not taken for a row.
        if (view instanceof RecyclerView) {
            List<String> texts = new ArrayList<>();
            collectTexts(view, texts);
            for (String name : SURNAMES) {
                // Matching is by substring, so a row text that contains Markova along with other
                // words still counts for Markova.
                if (texts.stream().anyMatch(t -> t.contains(name))) out.add(name);
            }
            return out;
        }
        // Other groups are searched child by child; a view that is not a ViewGroup ends this loop
        // at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) shownSurnames(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    private static void collectTexts(View view, List<String> out) {
        // Only visible texts count: a TextView that is itself hidden, or sits under a hidden
        // ancestor, is skipped.
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
    }

    @Test
    public void theSearchBarsQueryNarrowsTheList() throws Exception {
        ScreenActivity screen = openSearchAndList("searchBar", 9010);
        View page = screen.getCurrentComponent().getView();
        assertTrue("all users listed", LocalServer.await(() -> shownSurnames(page, new ArrayList<>()).size() == 3));

        // The lowercase query mark must still match Markova, so the search ignores case.
        find(page, EditText.class).setText("mark");
        assertTrue("only the match", LocalServer.await(() -> shownSurnames(page, new ArrayList<>()).equals(List.of("Markova"))));
        assertEquals(List.of("Markova"), shownSurnames(page, new ArrayList<>()));
    }

    @Test
    public void theExpandingSearchsQueryNarrowsTheList() throws Exception {
        ScreenActivity screen = openSearchAndList("searchBar2", 9011);
        View page = screen.getCurrentComponent().getView();
        assertTrue("all users listed", LocalServer.await(() -> shownSurnames(page, new ArrayList<>()).size() == 3));

        // The fab is clicked first to expand the search before its input is filled.
        page.findViewById(ViewIds.fab).performClick();
        ((EditText) page.findViewById(ViewIds.search_input)).setText("ANTON");
        // ANTON in capitals must match Antonov, so this variant also ignores case.
        assertTrue("only the match", LocalServer.await(() -> shownSurnames(page, new ArrayList<>()).equals(List.of("Antonov"))));
        // an emptied query lists everybody again
        ((EditText) page.findViewById(ViewIds.search_input)).setText("");
        assertTrue("all again", LocalServer.await(() -> shownSurnames(page, new ArrayList<>()).size() == 3));
    }
}
