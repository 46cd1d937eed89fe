package biz.i20.alridor.navigation.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import biz.talretix.fire_android.R;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.fire_android.binding.AbstractPlayerBinding;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;



import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * The broadcast screen (BROADCAST_COMPONENT) of the live act 101 against the fire API of the
 * server replacement, signed in as the demo user.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BroadcastScreenTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
        LocalServer.signInFire(server);
    }

    private static <T> T fragment(ScreenActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 1f, 1f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }


    @Test
    public void liveFiresAndCommentsThenOnlinePlaysSharesAndComments() throws Exception {
        JsonObject own = JsonParser.parseString("{\"act_id\":101,\"profile_id\":1,\"position\":60,\"emoji\":\"clap\"}").getAsJsonObject();
        server.getState().addLabel(own);
        // a friend's comment (user 2 is user 1's friend in the sample) for the online list
        server.getState().addLabel(JsonParser.parseString("{\"act_id\":101,\"profile_id\":2,\"position\":90,\"emoji\":\"clap\",\"comment\":\"Friendly cup\"}").getAsJsonObject());
        // the hall screen setting opens a broadcast in live mode
        SettingsManager.Companion.getCurrent().put("showInHallScreenOnBroadcast", true);
        ScreenActivity screen = LocalServer.openScreen(BroadcastScreen.FACTORY.createArguments(101, null));
        assertTrue(LocalServer.await(() -> fragment(screen, BroadcastLiveFragment.class) != null));
        BroadcastLiveFragment live = fragment(screen, BroadcastLiveFragment.class);
        AbstractPlayerBinding binding = DataBindingUtil.getBinding(live.getView());
        // the counter: the user's own labels of the act
        assertTrue(LocalServer.await(() -> "1".contentEquals(binding.fireCounter.getText())));

        // the guide icon (the fire guide has slides) shows, and a tap opens the fire guide
        assertEquals(View.VISIBLE, binding.muteButton.getVisibility());
        assertTrue(binding.muteButton.getDrawable() != null);
        binding.muteButton.performClick();
        Intent guide = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(ScreenActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(biz.i20.alridor.action.queue.ScreenNavigator.INSTANCE.getTopLine().getCurrentAction().getArgs().hasComponentType("fireguide"));

        touch(binding.fireButton, MotionEvent.ACTION_DOWN);
        touch(binding.fireButton, MotionEvent.ACTION_UP);
        assertTrue(LocalServer.await(() -> server.getState().labelsOf(101).size() == 3));
        JsonObject fire = server.getState().labelsOf(101).get(2);
        assertEquals("fire", fire.get("emoji").getAsString());
        assertEquals(1, fire.get("profile_id").getAsInt());
        // the counter grows with the user's fire
        assertTrue(binding.fireCounter.getText().toString(), LocalServer.await(() -> "2".contentEquals(binding.fireCounter.getText())));

        android.widget.EditText input = binding.commentContainer.findViewById(R.id.comment);
        input.setText("Lovely aroma");
        binding.commentContainer.findViewById(R.id.send).performClick();
        assertTrue(LocalServer.await(() -> server.getState().labelsOf(101).size() == 4));
        assertEquals("Lovely aroma", server.getState().labelsOf(101).get(3).get("comment").getAsString());

        // online mode: the act's video, share, act info, comments
        binding.switcherBinding.onlineSwitcher.performClick();
        assertTrue(LocalServer.await(() -> fragment(screen, BroadcastOnlineFragment.class) != null));
        View root = fragment(screen, BroadcastOnlineFragment.class).getView();
        // the player: the stream's file (fire/stream_file) plays in the header
        assertTrue(LocalServer.await(() -> dumpTypes(root).contains("PlayerView")));
        // the stream's file (streams/501.m3u8) is not served: the error overlay takes the video's place
        assertTrue(LocalServer.awaitInStep(() -> LocalServer.shown(root, TextView.class, screen.getString(R.string.player_gap_err_other)) != null));
        // the header's fullscreen button asks for landscape
        ((biz.i20.fire_android.binding.TopButtonsBinding) DataBindingUtil.findBinding(root.findViewById(R.id.share))).minimizeButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        // turned to landscape (ScreenActivity takes rotations itself): fullscreen, the overlay in the
        // fullscreen container; back to portrait: out of fullscreen, the overlay back in place
        for (boolean landscape : new boolean[]{true, false}) {
            Configuration turned = new Configuration(screen.getResources().getConfiguration());
            turned.orientation = landscape ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
            screen.onConfigurationChanged(turned);
            assertEquals(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                    screen.getRequestedOrientation());
            assertEquals(landscape, (screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
            assertEquals(landscape ? 1 : 0, ((android.view.ViewGroup) root.findViewById(R.id.fullscreen_gap_wrapper)).getChildCount());
            // the header (player, switcher) leaves the screen in fullscreen
            assertTrue(LocalServer.awaitInStep(() -> root.findViewById(R.id.c1).getVisibility() == (landscape ? View.GONE : View.VISIBLE)));
        }
        // share: shown once the act's share link (hash/act) is known
        assertEquals(View.VISIBLE, root.findViewById(R.id.share).getVisibility());
        // sharing (no app takes it here) offers the act's link on the fire host through the chooser
        root.findViewById(R.id.share).performClick();
        Intent chooser = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://localhost/act/opening-tasting", shared.getStringExtra(Intent.EXTRA_TEXT));
        // the act info row heads the list
        androidx.recyclerview.widget.RecyclerView list = root.findViewById(R.id.list);
        Object info = ((com.mikepenz.fastadapter.FastAdapter<?>) list.getAdapter()).getItem(0);
        assertEquals("Green and white teas", ((biz.i20.fire_android.actinfo.ActInfoItem) info).getVm().getDescription());

        ((android.widget.EditText) root.findViewById(R.id.comment)).setText("Second cup");
        root.findViewById(R.id.send).performClick();
        assertTrue(LocalServer.await(() -> server.getState().labelsOf(101).size() == 5));
        assertEquals("Second cup", server.getState().labelsOf(101).get(4).get("comment").getAsString());
        // the comments under the act info, with their count header; the comment box in view
        assertTrue(LocalServer.awaitInStep(() -> LocalServer.shown(list, TextView.class, "Second cup") != null));
        assertEquals("2", ((TextView) list.findViewById(R.id.comments_count)).getText().toString());
        // the header's only-mine toggle is on at first (the friend's comment left out); off, the
        // friend's comment shows beside the user's own
        android.widget.CheckBox onlyMine = list.findViewById(R.id.only_my);
        assertTrue(onlyMine.isChecked() && LocalServer.shown(list, TextView.class, "Friendly cup") == null);
        onlyMine.performClick();
        assertTrue(LocalServer.awaitInStep(() -> LocalServer.shown(list, TextView.class, "Friendly cup") != null));
        assertTrue(LocalServer.shown(list, TextView.class, "Second cup") != null);
        // the update re-created the header row (count 3): its box shows the hub's state, off
        assertTrue(LocalServer.awaitInStep(() -> !((android.widget.CheckBox) list.findViewHolderForAdapterPosition(
                list.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.only_my)).isChecked()));
        // the header's guide icon opens the fire guide as well
        list.findViewById(R.id.question).performClick();
        Intent headerGuide = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(ScreenActivity.class.getName(), headerGuide.getComponent().getClassName());
        int[] box = new int[2];
        root.findViewById(R.id.comment).getLocationInWindow(box);
        assertTrue(box[1] + " in " + root.getHeight(), box[1] > 0 && box[1] < screen.getWindow().getDecorView().getHeight());

        root.findViewById(R.id.switcherLive).performClick();
        assertTrue(LocalServer.await(() -> fragment(screen, BroadcastLiveFragment.class) != null));
        assertEquals(5, server.getState().labelsOf(101).size());
    }

    private static String dumpTypes(View v) {
        String s = v.getClass().getSimpleName();
        if (!(v instanceof android.view.ViewGroup)) return s;
        StringBuilder b = new StringBuilder(s).append('[');
        for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(dumpTypes(((android.view.ViewGroup) v).getChildAt(i))).append(' ');
        return b.append(']').toString();
    }
}
