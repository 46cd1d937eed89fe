/*
 * Starts the server and imports the project, then opens a "list" component filtered to entityType
 * "exhibit". It waits until two exhibit names are shown.
 */
package biz.i20.alridor.presentation.main.component.list.item.exhibit;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.filter.ContentFilter;
import biz.i20.data.database.wrapper.ViewComponentObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tools.LocalServer;

/** Exhibit rows ("exhibit" rows of a list over the exhibits: ExhibitListItem in its ExhibitViewHolder) show the exhibits' names. */
@RunWith(RobolectricTestRunner.class)
public class ExhibitRowsTest {

    @Test
    public void aListOfExhibitsShowsTheirNames() throws Exception {
        LocalServer.start();
        LocalServer.importProject();
        ViewComponentObject list = LocalServer.component("list");
        ContentFilter filter = new ContentFilter(null, 1, null);
        filter.putValue("entityType", "exhibit");
        list.addFilter(filter);
        ScreenActivity screen = LocalServer.openScreen(list);
        View root = screen.getWindow().getDecorView();
        // Both names sit in one condition, so the wait succeeds only once both rows are visible at
        // the same time.
        assertTrue(LocalServer.await(() -> LocalServer.shown(root, TextView.class, "Clay teapot") != null
                && LocalServer.shown(root, TextView.class, "Green teas") != null));
    }
}
