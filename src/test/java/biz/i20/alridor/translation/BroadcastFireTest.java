package biz.i20.alridor.translation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import biz.alridor.ids.R;
import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;
import biz.i20.fire_android.widget.firegram.FireBar;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * A broadcast entity's screen (TranslationComponent) with its Info, Fire and Chat tabs; the fire tab
 * (TRANSLATION_FIRE) binds the act's comment section to the screen's player and sends a comment.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BroadcastFireTest {

    @Test
    public void theBroadcastOpensWithItsTabsAndTheFireTabSendsAComment() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signInFire(server);
        SettingsManager.Companion.getCurrent().put("IS_FIRE_MODULE_ENABLED", true);
        // a YouTube broadcast whose link is the fire act 101 (act/import gives the act)
        JsonObject answer = JsonParser.parseString("{\"id\": 17700, \"name\": \"Night tea live\", \"broadcastStatus\": \"is_live\","
                + " \"source\": \"youtube\", \"broadcastLink\": \"" + server.getUrl() + "act/opening-tasting\"}").getAsJsonObject();
        Profile stored = (Profile) EntityImporter.importEntities(EntityImporter.Companion.getInstance(),
                Collections.singletonList(answer), "broadcast", false, 4, null).iterator().next();
        // the entity's own component, as a content screen builds it: the broadcast screen
        ScreenActivity screen = LocalServer.openScreen(new ViewComponentObject(new EntityWrapper(stored)));
        assertTrue(LocalServer.await(() -> screen.findViewById(R.id.pager) != null && screen.findViewById(R.id.pager).isShown()));
        ViewPager pager = screen.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(screen.getString(R.string.translation_section_info), pager.getAdapter().getPageTitle(0));
        assertEquals(screen.getString(R.string.translation_section_fire), pager.getAdapter().getPageTitle(1));
        assertEquals(screen.getString(R.string.translation_section_chat), pager.getAdapter().getPageTitle(2));

        // the fire tab: the act's fire bar, label bar, scenes and comment box, bound to the screen's player
        pager.setCurrentItem(1);
        ViewGroup page = (ViewGroup) screen.findViewById(R.id.comment_input_wrapper).getParent();
        assertTrue(LocalServer.await(() -> first(page, ImageButton.class) != null && first(page, FireBar.class) != null));
        first(page, EditText.class).setText("Smoky and sweet");
        first(page, ImageButton.class).performClick();
        assertTrue(LocalServer.await(() -> server.getState().labelsOf(101).size() == 1));
        assertEquals("Smoky and sweet", server.getState().labelsOf(101).get(0).get("comment").getAsString());
    }

    /** The first view of the type under view, or null. */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
