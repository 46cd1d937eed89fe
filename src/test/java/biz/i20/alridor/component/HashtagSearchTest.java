/*
 * Tests hashtag search: the screen lists the synopses' popular hashtags from the stub server and
 * opens the synopsis search for a tapped tag. The test points the content service URL at the stub
 * server, waits for the tag list, clicks the row holding "#tea", then builds the started activity
 * from its intent. Finally it checks that the search field holds the tag and that the search
 * button becomes enabled.
 */
package biz.i20.alridor.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.R;
import biz.i20.alridor.hashtag.tag.TagItem;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.video.data.content.Hashtag;

import com.mikepenz.fastadapter.FastAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * Hashtag search (search_by_hashtags): the most popular hashtags of the synopses
 * (fragment/tophashtags; the sample's synopsis 9601 holds #tea and #oolong); a tapped tag opens the
 * synopsis search (search_conspects) with the tag as its query.
 */
@RunWith(RobolectricTestRunner.class)
public class HashtagSearchTest {

    @Test
    public void aPopularTagOpensTheSynopsisSearchWithIt() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject(); // the screen templates the search screen is built on
        SettingsManager.Companion.getCurrent().put("PROTOBRAIN_URL", server.getUrl().replaceFirst("/$", ""));
        ScreenActivity screen = LocalServer.openScreen(LocalServer.component("search_by_hashtags"));
        View root = screen.getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.c6);
        List<String> tags = new ArrayList<>();
        // The await polls until the adapter lists exactly "#oolong" then "#tea" in that order, and
        // "#tea" is also shown on screen; the test then prints the last list read if this fails.
        boolean listed = LocalServer.await(() -> {
            tags.clear();
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                Object item = ((FastAdapter<?>) list.getAdapter()).getItem(i);
                if (item instanceof TagItem) tags.add(((Hashtag) ((TagItem) item).getModel()).getTag());
            }
            return tags.equals(List.of("#oolong", "#tea")) && LocalServer.shown(root, TextView.class, "#tea") != null;
        });
        assertTrue(tags.toString(), listed);

        // Climbs from the "#tea" label to the list's direct child and clicks that row view, since
        // the row, not the label, takes the click.
        for (View view = LocalServer.shown(root, TextView.class, "#tea"); view != list; view = (View) view.getParent()) {
            if (view.getParent() == list) view.performClick();
        }
        // The lambda can only hold effectively final locals, so the started intent is passed out
        // through an AtomicReference. getNextStartedActivity consumes the intent, so each poll
        // reads a new one.
        AtomicReference<Intent> opened = new AtomicReference<>();
        assertTrue("the search opens", LocalServer.await(() -> {
            opened.set(shadowOf(screen).getNextStartedActivity());
            return opened.get() != null;
        }));
        // The intent is turned into a real ScreenActivity here, because the test only records the
        // started activity and does not open it.
        View search = Robolectric.buildActivity(ScreenActivity.class, opened.get()).setup().get().getWindow().getDecorView();
        EditText query = search.findViewById(R.id.search);
        assertEquals("#tea", query.getText().toString());
        // The button is enabled once the search screen accepts the prefilled query.
        assertTrue("a query can be searched", LocalServer.await(() -> search.findViewById(R.id.button).isEnabled()));
    }
}
