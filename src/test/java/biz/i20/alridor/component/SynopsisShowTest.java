/*
 * Follows the navigation from the main synopsis list to an editorial synopsis and then on to a
 * user synopsis. A separate test builds view holders for the empty rows and the stream row. Each
 * hop clicks a row through tap, which stays false until the row is bound and laid out, so it is
 * retried through LocalServer.await. opened then polls for the started intent and replays it into
 * a new ScreenActivity. Project import and PROTOBRAIN_URL are set before the first screen, since
 * the later screens are built on them.
 */
package biz.i20.alridor.component;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.R;
import biz.alridor.synopsis.items.EmptyDataBindingItem;
import biz.alridor.synopsis.items.EmptyDataInfoItem;
import biz.alridor.synopsis.items.SynopsisItem;
import biz.alridor.synopsis.items.SynopsisProvider;
import biz.alridor.synopsis.items.SynopsisWithoutPreviewItem;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.video.model.Video;

import com.google.android.exoplayer2.ui.PlayerView;
import com.mikepenz.fastadapter.FastAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * Watching synopses: a main-screen row opens the editorial synopsis (editorial_synopsis_show), whose video plays and
 * which lists the user synopses made within it (fragment/editor_video_fragment/{id}/children-by-time: the sample's 9601,
 * 60 s into editorial 1); one of those opens the user synopsis (synopsis_show) with its text and its video playing.
 */
@RunWith(RobolectricTestRunner.class)
public class SynopsisShowTest {

    @Test
    public void anEditorialListsItsUserSynopsesAndOneOpensWithItsVideo() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.importProject(); // the fullscreen screens are built on the project's templates
        SettingsManager.Companion.getCurrent().put("PROTOBRAIN_URL", server.getUrl().replaceFirst("/$", ""));
        ScreenActivity main = LocalServer.openScreen(LocalServer.component("main_conspects"));
        // tap is retried because the list fills only after the server answers, and because a
        // matching row without a holder returns false on its first pass.
        assertTrue("the editorial row", LocalServer.await(() -> tap(main.findViewById(R.id.list), "5f0c2a9e-0000-4000-8000-000000000001")));

        ScreenActivity editorial = opened(main);
        RecyclerView list = editorial.findViewById(R.id.list);
        List<String> children = new ArrayList<>();
        assertTrue(children.toString(), LocalServer.await(() -> {
            children.clear();
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                Object item = ((FastAdapter<?>) list.getAdapter()).getItem(i);
                // Editorial children show as SynopsisWithoutPreviewItem rows; their model is cast
                // to Video to read the uuid. Other item types are ignored, and the equality
                // rejects any extra child.
                if (item instanceof SynopsisWithoutPreviewItem) children.add(((Video) ((SynopsisWithoutPreviewItem) item).getModel()).getUuid());
            }
            return children.equals(List.of("5f0c2a9e-0000-4000-8000-000000009601"));
        }));
        // This is read once, without polling, so playback must already have been requested by the
        // time the children list matches.
        assertTrue("the editorial plays", ((PlayerView) editorial.findViewById(R.id.player_view)).getPlayer().getPlayWhenReady());

        assertTrue(LocalServer.await(() -> tap(list, "5f0c2a9e-0000-4000-8000-000000009601")));
        ScreenActivity synopsis = opened(editorial);
        assertTrue("its text", LocalServer.await(() -> LocalServer.shown(synopsis.getWindow().getDecorView(), TextView.class,
                "Morning #tea with #oolong") != null));
        assertTrue("it plays", ((PlayerView) synopsis.findViewById(R.id.player_view)).getPlayer().getPlayWhenReady());
    }

    @Test
    public void theEmptyRowsAndAStreamSynopsisRowBuildTheirHolders() {
        // A bare FrameLayout with the application as context is enough as a parent, so only each
        // item's own holder creation runs, outside any screen; a Video with no fields set is
        // accepted by SynopsisItem.
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        assertNotNull(new EmptyDataInfoItem().getViewHolder(parent));
        assertNotNull(new EmptyDataBindingItem().getViewHolder(parent));
        assertNotNull(new SynopsisItem(new Video()).getViewHolder(parent));
    }

    /** Clicks the row of the synopsis with that uuid; false while the list shows none. */
    private static boolean tap(RecyclerView list, String uuid) {
        // Rows are matched by SynopsisProvider uuid rather than by position, so header rows do not
        // matter. Only the first match counts, and an empty or non-matching list returns false.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            Object item = ((FastAdapter<?>) list.getAdapter()).getItem(i);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (item instanceof SynopsisProvider && ((SynopsisProvider) item).getSynopsis().getUuid().equals(uuid)) {
                // A matched row without a holder is scrolled to and reported as false, so the
                // caller's next await attempt finds it laid out; a click counts only when
                // performClick reports that a listener ran.
                if (row == null) list.scrollToPosition(i); // below the screen's first rows
                return row != null && row.itemView.performClick();
            }
        }
        return false;
    }

    /**
     * Polls from's started intents until one appears, then builds and sets up a ScreenActivity
     * with it. The intent is consumed, so successive calls take successive screens.
     */
    private static ScreenActivity opened(Activity from) throws InterruptedException {
        AtomicReference<Intent> intent = new AtomicReference<>();
        assertTrue("a screen opens", LocalServer.await(() -> {
            intent.set(shadowOf(from).getNextStartedActivity());
            return intent.get() != null;
        }));
        return Robolectric.buildActivity(ScreenActivity.class, intent.get()).setup().get();
    }
}
