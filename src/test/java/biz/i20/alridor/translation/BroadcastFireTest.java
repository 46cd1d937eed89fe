package biz.i20.alridor.translation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tools.LocalServer.find;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import biz.alridor.ids.R;
import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;
import biz.i20.fire_android.widget.firegram.FireBar;
import biz.i20.fire_android.widget.firegram.labelbar.LabelContainer;
import biz.talretix.fire_android.DimenRes;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * A broadcast entity's screen (TranslationComponent) with its Info, Fire and Chat tabs; the fire tab
 * (TRANSLATION_FIRE) binds the act's comment section to the screen's player and sends a comment; a tapped
 * mark on its label bar seeks the player. An ended broadcast's fire tab (no act applied) sends a comment too.
 * The screen's player pauses while the screen is stopped and plays again when it comes back.
 * The screen's player pauses while the screen is stopped and plays again when it comes back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BroadcastFireTest {

    @Test
    public void theBroadcastOpensWithItsTabsAndTheFireTabSendsAComment() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signInFire(server);
        SettingsManager.Companion.getCurrent().put("IS_FIRE_MODULE_ENABLED", true);
        // act 101's stream served as a 30-minute recording (the player's duration), a friend's label at 10:00
        server.getState().findAct(101).addProperty("stream_file", "files/act-102.m3u8");
        server.getState().addLabel(JsonParser.parseString("{\"act_id\":101,\"profile_id\":2,\"position\":600,\"emoji\":\"clap\",\"comment\":\"\"}").getAsJsonObject());
        // a YouTube broadcast whose link is the fire act 101 (act/import gives the act), ending in 2100, to be watched after its end
        JsonObject answer = JsonParser.parseString("{\"id\": 17700, \"name\": \"Night tea live\", \"broadcastStatus\": \"is_live\","
                + " \"dateEnd\": 4102444800, \"watchAfterEnd\": true,"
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
        assertTrue(LocalServer.await(() -> find(page, ImageButton.class) != null && find(page, FireBar.class) != null));
        assertTrue("not over", LocalServer.shown(screen.getWindow().getDecorView(), TextView.class, "The broadcast is over") == null);
        assertEquals("one comment box", 1, count(page, EditText.class));
        find(page, EditText.class).setText("Smoky and sweet");
        find(page, ImageButton.class).performClick();
        assertTrue(LocalServer.await(() -> server.getState().labelsOf(101).size() == 2));
        assertEquals("Smoky and sweet", server.getState().labelsOf(101).get(1).get("comment").getAsString());

        // the friend's mark on the tab's label bar (laid out at 1080 px): a tap on it seeks the player to 10:00
        LabelContainer bar = find(page, LabelContainer.class);
        TextView current = screen.findViewById(R.id.current_time);
        View root = screen.getWindow().getDecorView();
        assertTrue(current.getText().toString(), LocalServer.await(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            if (bar.getDuration() <= 0) return false;
            float x = bar.getPaddingLeft() + (bar.getMeasuredWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * (600_000f / bar.getDuration());
            float y = res(root, DimenRes.user_label_radius) + res(root, DimenRes.label_cluster_text_size) + res(root, DimenRes.label_cluster_text_padding);
            long now = SystemClock.uptimeMillis();
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
                bar.dispatchTouchEvent(event);
                event.recycle();
            }
            return "10:00".contentEquals(current.getText());
        }));

        // a broadcast of the fire act 701 (act/jasmine-hour) that ended in 2020, not to be watched after its end
        JsonObject act = server.getState().findAct(101).deepCopy();
        act.addProperty("id", 701);
        act.addProperty("alias", "jasmine-hour");
        server.getState().acts().add(act);
        JsonObject over = JsonParser.parseString("{\"id\": 17701, \"name\": \"Jasmine hour\", \"broadcastStatus\": \"is_live\", \"dateEnd\": 1577836800,"
                + " \"source\": \"youtube\", \"broadcastLink\": \"" + server.getUrl() + "act/jasmine-hour\"}").getAsJsonObject();
        ScreenActivity ended = LocalServer.openScreen(new ViewComponentObject(new EntityWrapper((Profile) EntityImporter.importEntities(
                EntityImporter.Companion.getInstance(), Collections.singletonList(over), "broadcast", false, 4, null).iterator().next())));
        assertTrue(LocalServer.await(() -> LocalServer.shown(ended.getWindow().getDecorView(), TextView.class, "The broadcast is over") != null));
        // its fire tab: with no act applied, a sent comment goes through the panel (its box emptied) and makes no label
        ((ViewPager) ended.findViewById(R.id.pager)).setCurrentItem(1);
        ViewGroup endedPage = (ViewGroup) ended.findViewById(R.id.comment_input_wrapper).getParent();
        assertTrue(LocalServer.await(() -> find(endedPage, ImageButton.class) != null));
        find(endedPage, EditText.class).setText("Floral and bright");
        find(endedPage, ImageButton.class).performClick();
        assertEquals("", find(endedPage, EditText.class).getText().toString());
        assertTrue(server.getState().labelsOf(701).isEmpty());
    }

    @Test
    public void theBroadcastPlayerPausesWhenItsScreenStopsAndPlaysAgainOnReturn() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signInFire(server);
        SettingsManager.Companion.getCurrent().put("IS_FIRE_MODULE_ENABLED", true);
        server.getState().findAct(101).addProperty("stream_file", "files/act-102.m3u8");
        JsonObject answer = JsonParser.parseString("{\"id\": 17702, \"name\": \"Night tea live\", \"broadcastStatus\": \"is_live\","
                + " \"dateEnd\": 4102444800, \"watchAfterEnd\": true,"
                + " \"source\": \"youtube\", \"broadcastLink\": \"" + server.getUrl() + "act/opening-tasting\"}").getAsJsonObject();
        Profile stored = (Profile) EntityImporter.importEntities(EntityImporter.Companion.getInstance(),
                Collections.singletonList(answer), "broadcast", false, 4, null).iterator().next();
        SessionManager.Companion.getOrCreate();
        ScreenModel model = new ScreenModel("content");
        model.setType("content");
        model.addComponent("content", new ViewComponentObject(new EntityWrapper(stored)), false);
        ActivityController<ScreenActivity> controller = Robolectric.buildActivity(ScreenActivity.class,
                ScreenActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), model, false)).setup();
        View root = controller.get().getWindow().getDecorView();
        assertTrue("it plays", LocalServer.await(() -> find(root, PlayerView.class) != null
                && find(root, PlayerView.class).getPlayer() != null && find(root, PlayerView.class).getPlayer().getPlayWhenReady()));
        Player player = find(root, PlayerView.class).getPlayer();
        controller.pause().stop();
        assertFalse("paused when the screen stops", player.getPlayWhenReady());
        controller.start().resume();
        assertTrue("plays again on return", player.getPlayWhenReady());
    }

    private static int res(View view, int dimen) {
        return view.getResources().getDimensionPixelSize(dimen);
    }

    /** How many views of the type are shown under view. */
    private static int count(View view, Class<?> type) {
        int n = type.isInstance(view) && view.isShown() ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) n += count(((ViewGroup) view).getChildAt(i), type);
        return n;
    }

}
