package biz.i20.alridor.bookmark;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tools.LocalServer;

/**
 * Favourites (favorite): the entities the user starred, of the page's favourite types, from
 * favorites/list; what is not starred, or of another type, stays out.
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
    public void showsTheStarredEntitiesOfItsTypes() throws Exception {
        LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        // the stars on an event's and a news item's pages, and on a place's
        ZalveroApiManager api = ZalveroApiManager.Companion.getCurrent();
        api.addToBookmarks("event", 11).blockingGet();
        api.addToBookmarks("news", 21).blockingGet();
        api.addToBookmarks("place", 5010).blockingGet();

        ScreenActivity screen = LocalServer.openScreen(FavoritesComponent.Companion.buildFavoriteQuery("event", "news"));
        List<String> shown = new ArrayList<>();
        assertTrue(shown.toString(), LocalServer.await(() -> {
            shown.clear();
            texts(screen.getWindow().getDecorView(), shown);
            return shown.contains("Opening tea tasting") && shown.contains("Welcome to the teahouse");
        }));
        assertFalse(shown.contains("Evening concert"));
        assertFalse(shown.contains("Tea garden"));
    }
}
