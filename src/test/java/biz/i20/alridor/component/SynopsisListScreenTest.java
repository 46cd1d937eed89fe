/*
 * Checks that two synopsis list screens fill from the local server and that a row opens its
 * synopsis. The project import and the PROTOBRAIN_URL setting both come before any screen opens,
 * because the list screens use them. The lists fill asynchronously, so each check polls and
 * rebuilds the list of shown uuids on every attempt.
 */
package biz.i20.alridor.component;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.R;
import biz.alridor.synopsis.items.SynopsisWithPreviewItem;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;

import com.mikepenz.fastadapter.FastAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * Synopsis lists: main_conspects shows the editorial synopses the fragment service serves (bm/main); conspects shows
 * the signed-in user's own synopses (fragment/list by profile_id: the sample's 9601 of user 1, not user 2's editorial),
 * and a row opens its synopsis (synopsis_show) with its text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SynopsisListScreenTest {

    @Test
    public void mainSynopsesListShowsTheServedSynopses() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject(); // the synopsis screen is built on the project's templates
        SettingsManager.Companion.getCurrent().put("PROTOBRAIN_URL", server.getUrl().replaceFirst("/$", ""));
        ScreenActivity screen = LocalServer.openScreen(LocalServer.component("main_conspects"));
        RecyclerView list = screen.findViewById(R.id.list);
        // the synopsis rows under the list's header items: the sample's editorial synopsis
        List<String> shown = new ArrayList<>();
        // The shown list is cleared on each attempt, so rows from an earlier pass do not pile up.
        // The instanceof check skips header items. The equality demands exactly this one synopsis,
        // so any extra synopsis row keeps the wait failing.
        assertTrue(shown.toString(), LocalServer.await(() -> {
            shown.clear();
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                Object item = ((FastAdapter<?>) list.getAdapter()).getItem(i);
                if (item instanceof SynopsisWithPreviewItem) shown.add(((SynopsisWithPreviewItem) item).getFragment().getUuid());
            }
            return shown.equals(List.of("5f0c2a9e-0000-4000-8000-000000000001"));
        }));

        ScreenActivity mine = LocalServer.openScreen(LocalServer.component("conspects"));
        RecyclerView own = mine.findViewById(R.id.list);
        assertTrue(shown.toString(), LocalServer.await(() -> {
            shown.clear();
            for (int i = 0; i < own.getAdapter().getItemCount(); i++) {
                Object item = ((FastAdapter<?>) own.getAdapter()).getItem(i);
                if (item instanceof SynopsisWithPreviewItem) shown.add(((SynopsisWithPreviewItem) item).getFragment().getUuid());
            }
            // The wait also requires a view holder at adapter position 0, because the click below
            // uses that holder's item view.
            return shown.equals(List.of("5f0c2a9e-0000-4000-8000-000000009601")) && own.findViewHolderForAdapterPosition(0) != null;
        }));
        own.findViewHolderForAdapterPosition(0).itemView.performClick();
        AtomicReference<Intent> opened = new AtomicReference<>();
        // The synopsis screen may start later, so the started intent is polled. The
        // AtomicReference carries it out of the lambda, because a lambda can only capture
        // effectively final locals.
        assertTrue("the synopsis opens", LocalServer.await(() -> {
            opened.set(shadowOf(mine).getNextStartedActivity());
            return opened.get() != null;
        }));
        // The intent is replayed into a new, set-up ScreenActivity, and its whole decor view is
        // searched for the synopsis text.
        View synopsis = Robolectric.buildActivity(ScreenActivity.class, opened.get()).setup().get().getWindow().getDecorView();
        assertTrue("its text", LocalServer.await(() -> LocalServer.shown(synopsis, TextView.class, "Morning #tea with #oolong") != null));
    }
}
