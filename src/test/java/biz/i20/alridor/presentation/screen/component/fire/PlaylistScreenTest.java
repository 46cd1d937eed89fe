/*
 * Points FIRE_URL at the stub server and adds two playlist entities to the playlist component
 * before opening it. It waits for two tabs and checks their titles in order. pages then reads each
 * shown list under the pager through its FastAdapter and maps the items to act titles. These are
 * compared, page by page, with the expected lists.
 */
package biz.i20.alridor.presentation.screen.component.fire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.R;
import biz.i20.alridor.currentevent.ui.CurrentEventViewModel;
import biz.i20.alridor.currentevent.ui.CurrentEventItem;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;

import com.google.android.material.tabs.TabLayout;
import com.mikepenz.fastadapter.FastAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * Playlists (playlist): one tab per playlist entity of the component, each listing the acts of its
 * playlist from the fire API (fire/playlist/{id}/item/list); sample playlists 1 (acts 102, 101) and 2 (act 101).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlaylistScreenTest {

    /**
     * Builds a bare entity whose name becomes the tab title and whose playlist value holds the
     * playlist id.
     */
    private static EntityWrapper playlist(String name, int id) {
        EntityWrapper entity = new EntityWrapper();
        entity.setType("playlist");
        entity.put("name", name);
        entity.put("playlist", id);
        return entity;
    }

    /**
     * Depth-first collection of shown RecyclerViews; a matched list is still descended into
     * because it is a ViewGroup.
     */
    private static void lists(View v, List<RecyclerView> out) {
        if (v instanceof RecyclerView && v.isShown()) out.add((RecyclerView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), out);
    }

    /** The titles of the acts listed on each page (a list per page). */
    private static List<List<String>> pages(View root) {
        List<RecyclerView> found = new ArrayList<>();
        // The search starts at the pager, so lists elsewhere on the screen are not counted as
        // pages.
        lists(root.findViewById(R.id.pager), found);
        List<List<String>> pages = new ArrayList<>();
        for (RecyclerView list : found) {
            List<String> acts = new ArrayList<>();
            // A list with no adapter yields an empty page; the cast below requires every adapter
            // to be a FastAdapter.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                Object item = ((FastAdapter<?>) list.getAdapter()).getItem(i);
                // Both item types carry the act through getCurrentEvent; items of any other type
                // are skipped.
                if (item instanceof CurrentEventViewModel) acts.add(((CurrentEventViewModel) item).getCurrentEvent().getAct().getTitle());
                if (item instanceof CurrentEventItem) acts.add(((CurrentEventItem) item).getCurrentEvent().getAct().getTitle());
            }
            pages.add(acts);
        }
        return pages;
    }

    @Test
    public void eachPlaylistIsATabListingItsActs() throws Exception {
        AppServer server = LocalServer.start();
        SettingsManager.Companion.getCurrent().put("FIRE_URL", server.getUrl().replaceFirst("/$", ""));
        ViewComponentObject component = LocalServer.component("playlist");
        component.addEntity(playlist("All acts", 1));
        component.addEntity(playlist("Live now", 2));
        ScreenActivity screen = LocalServer.openScreen(component);
        View root = screen.getWindow().getDecorView();

        TabLayout tabs = root.findViewById(R.id.tabs);
        // Tabs fill in after the screen opens, so their count is awaited before any tab is read.
        assertTrue(LocalServer.await(() -> tabs.getTabCount() == 2));
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals("All acts", tabs.getTabAt(0).getText().toString());
        assertEquals("Live now", tabs.getTabAt(1).getText().toString());
        // each tab's page lists its playlist's acts
        List<List<String>> expected = List.of(List.of("Evening concert", "Opening tea tasting, live"), List.of("Opening tea tasting, live"));
        // The message argument is evaluated before await runs, so on failure it shows the pages as
        // they were at the start of the wait.
        assertTrue(pages(root).toString(), LocalServer.await(() -> pages(root).equals(expected)));
    }
}
