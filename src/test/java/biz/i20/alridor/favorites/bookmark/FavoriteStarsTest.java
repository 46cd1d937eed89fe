package biz.i20.alridor.favorites.bookmark;

import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import app.access.RealmEntityStore;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.session.UserTagManager;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ViewComponentObject;

import com.google.gson.JsonElement;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * The favourite stars (canAddToFavorite): the star in an event page's header puts the event into the
 * user's favourites on the server; a news page's star shows the server's state and takes the news item out.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteStarsTest {

    private static AppServer server;

    private static boolean favorite(String type, int id) {
        for (JsonElement entity : server.getState().favoritesOf(1, Set.of(type))) {
            if (entity.getAsJsonObject().get("id").getAsInt() == id) return true;
        }
        return false;
    }

    private static ScreenActivity page(String type, int id) {
        ViewComponentObject component = LocalServer.component(type);
        component.setEntity(RealmEntityStore.INSTANCE.findEntity(type, id));
        return LocalServer.openScreen(component);
    }

    @Test
    public void theStarsOnAnEventsAndANewsItemsPagesStarAndUnstarThem() throws Exception {
        server = LocalServer.start();
        // as the project's settings grant it; set before the sign-in, whose imports write back what they read first
        SettingsManager.Companion.getInstance().put("FUNCTION_ACCESS", "[{\"key\":\"canAddToFavorite\"}]");
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();

        // a stale mark on the device: the page's status request (answered after the page shows) clears it; the tap
        // comes after that answer, which would otherwise untick the star it finds late
        UserTagManager.Companion.getInstance().setBookmarked(11, "event", true);
        CheckBox eventStar = page("event", 11).findViewById(ViewIds.favorite_btn);
        assertTrue(LocalServer.await(eventStar::isShown));
        assertTrue("the server's state replaces the stale mark", LocalServer.await(() ->
                !UserTagManager.Companion.getInstance().isBookmarked(11, "event") && !eventStar.isChecked()));
        eventStar.performClick();
        assertTrue("the event is a favourite on the server", LocalServer.await(() -> favorite("event", 11)));
        // the page opened again shows it (the tapped page's re-render asks the server again and may be answered
        // before the server took the tap)
        CheckBox reopenedStar = page("event", 11).findViewById(ViewIds.favorite_btn);
        assertTrue("the star shows it", LocalServer.await(() -> reopenedStar.isShown() && reopenedStar.isChecked()));

        ZalveroApiManager.Companion.getCurrent().addToBookmarks("news", 21).blockingGet();
        CheckBox newsStar = page("news", 21).findViewById(ViewIds.favorite_btn);
        assertTrue("the star shows the server's state", LocalServer.await(() -> newsStar.isShown() && newsStar.isChecked()));
        newsStar.performClick();
        assertTrue("the news item is no favourite any more", LocalServer.await(() -> !favorite("news", 21)));
        assertTrue(favorite("event", 11));
    }
}
