package biz.i20.alridor.component;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.R;
import biz.alridor.synopsis.items.SynopsisWithPreviewItem;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;

import com.mikepenz.fastadapter.FastAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.AppServer;
import tools.LocalServer;

/** Synopsis lists (main_conspects): the editorial synopses the fragment service serves (bm/main). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SynopsisListScreenTest {

    @Test
    public void mainSynopsesListShowsTheServedSynopses() throws Exception {
        AppServer server = LocalServer.start();
        SettingsManager.Companion.getCurrent().put("PROTOBRAIN_URL", server.getUrl().replaceFirst("/$", ""));
        ScreenActivity screen = LocalServer.openScreen(LocalServer.component("main_conspects"));
        RecyclerView list = screen.findViewById(R.id.list);
        // the synopsis rows under the list's header items: the sample's editorial synopsis
        List<String> shown = new ArrayList<>();
        assertTrue(shown.toString(), LocalServer.await(() -> {
            shown.clear();
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                Object item = ((FastAdapter<?>) list.getAdapter()).getItem(i);
                if (item instanceof SynopsisWithPreviewItem) shown.add(((SynopsisWithPreviewItem) item).getFragment().getUuid());
            }
            return shown.equals(List.of("5f0c2a9e-0000-4000-8000-000000000001"));
        }));
    }
}
