/*
 * Holds two tests. The first puts two polls tied to event 11 on the stub server, only one of them
 * voted, and opens the vote screen for that section. It then checks the voted poll's percentages
 * and that the pager has one page. The second calls MainApi's createPoll on its own Retrofit
 * instance and inspects the HTTP request actually sent. poll builds each poll's JSON by string
 * concatenation.
 */
package biz.i20.alridor.poll.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import biz.alridor.ids.ViewIds;

import biz.i20.alridor.api.MainApi;
import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ScreenModel;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;

import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import stubserver.AppServer;
import tools.LocalServer;

/** The vote screen (vote) without an open vote: the results pager (voteResult) pages the section's polls the user voted in, each with its results. */
@RunWith(RobolectricTestRunner.class)
public class PollResultPagerTest {

    @Test
    public void theVotedPollsOfTheSectionArePagedWithTheirResults() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        // the user voted in the first poll of the event, not yet in the second
        server.getState().putEntity("poll", poll(19400, "Which tea today?", "Oolong", "Pu-erh", "{\"1\":[{\"key\":\"a\"}],\"2\":[{\"key\":\"b\"}],\"3\":[{\"key\":\"b\"}],\"4\":[{\"key\":\"b\"}]}"));
        // An empty votesOf means no votes, which is why this poll is expected to be absent from
        // the pager.
        server.getState().putEntity("poll", poll(19401, "Which cake?", "Honey cake", "Cheesecake", "{}"));
        SessionManager.Companion.getOrCreate(); // the launcher's init starts the session
        ScreenModel screen = new ScreenModel("content");
        screen.setType("vote");
        screen.putValue("PARAM_SECTION_TYPE", "event");
        screen.putValue("PARAM_SECTION_ID", 11);
        ScreenActivity page = Robolectric.buildActivity(ScreenActivity.class,
                ScreenActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), screen, false)).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue("the voted poll's results", LocalServer.await(() -> LocalServer.shown(root, TextView.class, "25% Oolong") != null
                && LocalServer.shown(root, TextView.class, "75% Pu-erh") != null));
        ViewPager pager = (ViewPager) page.findViewById(ViewIds.component_slider_view_pager);
        // A count of 1 shows poll 19401, with no votes, was left out, while 19400 was shown.
        assertEquals("only the voted poll is paged", 1, pager.getAdapter().getCount());
    }

    @Test
    public void createPollAsksThePollsOfTheSection() throws Exception {
        AppServer server = LocalServer.start();
        // Retrofit needs a baseUrl ending in "/"; blockingGet performs the call against the stub
        // server, and raw().request() is the request as sent.
        MainApi api = new Retrofit.Builder().baseUrl(server.getUrl()).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build().create(MainApi.class);
        okhttp3.Request sent = api.createPoll("event", Collections.singletonList(11)).blockingGet().raw().request();
        assertEquals("GET", sent.method());
        // Comparing against the server URL's own path keeps the check valid if that base has a
        // path prefix.
        assertEquals(HttpUrl.get(server.getUrl()).encodedPath() + "polls", sent.url().encodedPath());
        assertEquals("event", sent.url().queryParameter("relationship[type]"));
        // The one-element id list becomes a single relationship[identifiers][] parameter with
        // value "11".
        assertEquals("11", sent.url().queryParameter("relationship[identifiers][]"));
    }

    /**
     * question, first and second are pasted into the JSON unescaped, so they must not contain
     * quotes or backslashes; votes must be a JSON object literal; every poll gets keys a and b and
     * a relationship to event 11.
     */
    private static JsonObject poll(int id, String question, String first, String second, String votes) {
        return JsonParser.parseString("{\"id\":" + id + ",\"question\":\"" + question + "\",\"active\":true,\"is_multiple\":false,"
                + "\"viewmode\":\"text\",\"choices\":[{\"key\":\"a\",\"choice\":\"" + first + "\",\"weight\":1},{\"key\":\"b\",\"choice\":\""
                + second + "\",\"weight\":2}],\"votesOf\":" + votes + ",\"relationships\":[{\"type\":\"event\",\"relType\":\"poll\",\"identifiers\":[11]}]}")
                .getAsJsonObject();
    }
}
