package biz.i20.alridor.bookmark;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import biz.alridor.ids.R;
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
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    private static void texts(View view, List<String> into) {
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
        api.addToBookmarks("event", 11).blockingGet();
        api.addToBookmarks("news", 21).blockingGet();
        api.addToBookmarks("place", 5010).blockingGet();

        SessionManager.Companion.getOrCreate();
        ScreenActivity screen = ScreenHost.open(Robolectric.buildActivity(Activity.class).setup().get(),
                NavigationActions.createActionWithDefaults(NavigationActions.instance, FavoritesComponent.Companion.buildFavoriteQuery("event", "news"), null, null, 6, null));
        List<String> shown = new ArrayList<>();
        assertTrue(shown.toString(), LocalServer.await(() -> {
            shown.clear();
            texts(screen.getWindow().getDecorView(), shown);
            // a header per type over its rows
            return shown.contains("Opening tea tasting") && shown.contains("Welcome to the teahouse")
                    && shown.indexOf("1 event") >= 0 && shown.indexOf("1 event") < shown.indexOf("Opening tea tasting") && shown.indexOf("1 news item") >= 0
                    && shown.indexOf("1 news item") < shown.indexOf("Welcome to the teahouse");
        }));
        assertFalse(shown.contains("Evening concert"));
        assertFalse("no place's group: " + shown, shown.contains(screen.getString(R.string.other)));
    }
}
