/*
 * Signs in, imports the project and stars an event, a news item and a place through the API, then
 * opens the favourites screen for news and events and reads what it shows. texts gathers the text
 * of every shown TextView in depth-first view order, so index comparisons tell which text is drawn
 * above which. views gathers views of a given class the same way. The filter step opens the filter
 * panel from the screen's one floating button, ticks the news row and applies it, after which only
 * news must remain.
 */
package biz.i20.alridor.bookmark;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import biz.alridor.ids.R;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tools.LocalServer;

/**
 * Favourites (favorite): the entities the user starred, of the page's favourite types, from
 * favorites/list, under a header per type; what is not starred, or of another type, stays out.
 * The type filter (the list's filter button) narrows the list to the ticked type.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    private static void texts(View view, List<String> into) {
        // isShown is false if the view or any ancestor is not visible, so hidden texts stay out.
        if (view instanceof TextView && view.isShown()) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
    }

    @Test
    public void showsTheStarredEntitiesOfItsTypesUnderTheirTypes() throws Exception {
        LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        // the stars on an event's and a news item's pages, and on a place's
        ZalveroApiManager api = ZalveroApiManager.Companion.getCurrent();
        // blockingGet waits for each star to be saved before the screen loads.
        api.addToBookmarks("event", 11).blockingGet();
        api.addToBookmarks("news", 21).blockingGet();
        api.addToBookmarks("place", 5010).blockingGet();

        SessionManager.Companion.getOrCreate();
        // The query lists news before event, and that order, not the titles, decides the order of
        // the groups.
        ScreenActivity screen = ScreenHost.open(Robolectric.buildActivity(Activity.class).setup().get(),
                NavigationActions.createActionWithDefaults(NavigationActions.instance, FavoritesComponent.Companion.buildFavoriteQuery("news", "event"), null, null, 6, null));
        List<String> shown = new ArrayList<>();
        // The screen loads asynchronously, so each poll clears the list and reads the views
        // afresh.
        assertTrue(shown.toString(), LocalServer.await(() -> {
            shown.clear();
            texts(screen.getWindow().getDecorView(), shown);
            // a header per type over its rows
            return shown.contains("Opening tea tasting") && shown.contains("Welcome to the teahouse")
                    && shown.indexOf("1 event") >= 0 && shown.indexOf("1 event") < shown.indexOf("Opening tea tasting") && shown.indexOf("1 news item") >= 0
                    && shown.indexOf("1 news item") < shown.indexOf("Welcome to the teahouse");
        }));
        // in the page's type order: news first, though "Opening tea tasting" comes first by name
        assertTrue(shown.toString(), shown.indexOf("Welcome to the teahouse") < shown.indexOf("1 event"));
        // This item is not starred, so it must not show.
        assertFalse(shown.contains("Evening concert"));
        // The starred place is of neither page type, so no group headed by the "other" string may
        // appear.
        assertFalse("no place's group: " + shown, shown.contains(screen.getString(R.string.other)));

        // the type filter: the list's filter button opens the panel of its types; the news type ticked and applied
        List<View> buttons = new ArrayList<>();
        views(screen.getWindow().getDecorView(), FloatingActionButton.class, buttons);
        assertTrue("the filter button", buttons.size() == 1);
        buttons.get(0).performClick();
        // The filter panel is a new ScreenActivity, built from the intent that the button's click
        // started.
        ScreenActivity panel = Robolectric.buildActivity(ScreenActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = panel.getWindow().getDecorView();
        // Measures and lays out the panel at 1080 by 1920, so views that add their rows only
        // during layout create them before they are searched.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<View> boxes = new ArrayList<>();
        views(root, CheckBox.class, boxes);
        List<String> options = new ArrayList<>();
        texts(root, options);
        // Expects two boxes, one per type, with the panel's counts reading 2 for each type.
        assertTrue(options.toString(), boxes.size() == 2 && options.contains("2 events") && options.contains("2 news items"));
        for (View box : boxes) {
            List<String> row = new ArrayList<>();
            texts((View) box.getParent(), row);
            // The row holding the box is clicked rather than the box itself, and only for the row
            // whose texts include the news count.
            if (row.contains("2 news items")) ((View) box.getParent()).performClick();
        }
        root.findViewById(ViewIds.apply_btn).performClick();
        // After applying, the event group and its header must be gone while the news group stays.
        assertTrue(shown.toString(), LocalServer.await(() -> {
            shown.clear();
            texts(screen.getWindow().getDecorView(), shown);
            return shown.contains("Welcome to the teahouse") && shown.contains("1 news item")
                    && !shown.contains("Opening tea tasting") && !shown.contains("1 event");
        }));
    }

    private static void views(View view, Class<? extends View> type, List<View> into) {
        if (type.isInstance(view)) into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views(((ViewGroup) view).getChildAt(i), type, into);
        }
    }
}
