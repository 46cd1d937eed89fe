/*
 * openList builds a "list" component that reads either stored entities of one type, through a
 * ContentFilter, or a URL, through a request entity added to its components, and opens it.
 * stateText reads the list's no-data row and returns null when it is hidden. The test covers three
 * lists: an empty type must say "No data", an unserved URL "Refresh", and a served URL must show
 * its rows with no state row.
 */
package biz.i20.alridor.currentevents.ui;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import biz.alridor.ids.ViewIds;
import biz.i20.alridor.collection.rx.CollectionFlowComponent;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.filter.ContentFilter;
import biz.i20.data.database.wrapper.ViewComponentObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tools.LocalServer;

/**
 * A list's state row (ListComponent's no-data view): a list over stored entities that holds none says "No data"; a list
 * whose request URL the server does not serve says "Refresh"; one whose URL is served shows its rows and no state row.
 */
@RunWith(RobolectricTestRunner.class)
public class ListStatesTest {

    private static ScreenActivity openList(String entityType, String url) {
        ViewComponentObject list = LocalServer.component("list");
        if (entityType != null) {
            ContentFilter filter = new ContentFilter(null, 1, null);
            filter.putValue("entityType", entityType);
            list.addFilter(filter);
        }
        // The URL reaches the list as a request entity among its child components, not as a
        // filter.
        if (url != null) list.getComponents().add(CollectionFlowComponent.Companion.createRequestEntity(url));
        return LocalServer.openScreen(list);
    }

    /** The state row's text when it shows, else null. */
    private static String stateText(ScreenActivity screen) {
        View container = screen.findViewById(ViewIds.component_list_no_data_container);
        TextView text = screen.findViewById(ViewIds.component_list_no_data_text);
        // The container and the text are checked separately, since a shown container does not
        // prove the text is shown. A null result means no state row.
        return container != null && container.isShown() && text.isShown() ? text.getText().toString() : null;
    }

    @Test
    public void anEmptyListSaysNoDataAnUnservedUrlSaysRefreshAndAServedOneShowsItsRows() throws Exception {
        LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");

        // No project is imported in this test, and the test expects no stored contest, so the list
        // must show the empty state.
        ScreenActivity empty = openList("contest", null);
        assertTrue("the empty list's state row", LocalServer.await(() -> "No data".equals(stateText(empty))));

        ScreenActivity unserved = openList(null, "nothing/here");
        assertTrue("the unserved list's state row", LocalServer.await(() -> "Refresh".equals(stateText(unserved))));

        ScreenActivity served = openList(null, "user/list");
        View root = served.getWindow().getDecorView();
        assertTrue("the served rows", LocalServer.await(() -> rowShows(root, "Maple")));
        // This is checked once, after the rows show, so by then the state row must already be
        // hidden.
        assertNull("and no state row", stateText(served));
    }

    /**
     * Depth-first search that uses contains rather than equals, so a row whose text holds more
     * than the name still matches.
     */
    private static boolean rowShows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (rowShows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
