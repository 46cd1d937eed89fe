package biz.i20.alridor.channel.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.R;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.channelpost.request.CreateChannelPostRequest;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.listitem.BaseListItem;

import com.mikepenz.fastadapter.FastAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tools.LocalServer;

/**
 * The channel list screen (list_discussion) reloads its channels every 30 s while shown: a channel that got a new
 * post moves to the top once the interval has passed. The refresher's clock (System.currentTimeMillis in this
 * package) is Robolectric's, moved on by the test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "biz.i20.alridor.channel.list")
public class ChannelListRefreshTest {

    /** The channels the list holds, in its order. */
    private static List<Integer> rows(RecyclerView list) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            Object item = ((FastAdapter<?>) list.getAdapter()).getItem(i);
            ids.add(((BaseListItem) ((ListItem<?, ?>) item).getModel()).getEntity().getEntityId());
        }
        return ids;
    }

    /** One test: each test's Application registers the component factories again in the same process. */
    @Test
    public void reloadsEveryThirtySeconds() throws Exception {
        LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");

        ScreenActivity screen = LocalServer.openScreen(LocalServer.component("list_discussion"));
        RecyclerView list = screen.findViewById(R.id.list);
        LocalServer.await(() -> rows(list).size() == 4);
        assertEquals(List.of(2003, 2001, 2005, 2006), rows(list));

        // a new post in the quiet corner (2006); 30 s after the last load the list reloads: the quiet corner comes first
        ZalveroApiManager.Companion.getInstance().createChannelPost(2006, new CreateChannelPostRequest(null, "Anyone here?", "public", null)).blockingGet();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        LocalServer.await(() -> rows(list).get(0) == 2006);
        assertEquals(List.of(2006, 2003, 2001, 2005), rows(list));
    }
}
