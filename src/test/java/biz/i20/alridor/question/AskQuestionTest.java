/*
 * Builds a content screen with a question component that has one user entity as its only
 * addressee, and fills in the question body. It then clicks the send view found beside the
 * scrollable area. Success is checked twice: the body empties in the UI, and the API is then
 * queried synchronously for that user's feedback channel and its posts to confirm a single post
 * carries the text.
 */
package biz.i20.alridor.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tools.LocalServer.find;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import biz.alridor.ids.R;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tools.LocalServer;

/**
 * A question on a project's screen (question): its one addressee is picked by itself, the send button
 * puts the question into the addressee's feedback channel (POST channel/feedback, then a post) and
 * the form empties.
 */
@RunWith(RobolectricTestRunner.class)
public class AskQuestionTest {

    @Test
    public void theQuestionGoesToTheFeedbackChannelOfItsAddressee() throws Exception {
        LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        EntityWrapper expert = new EntityWrapper(null, 1, null);
        expert.setId(6001);
        expert.setModelId(6001);
        expert.setType("user");
        expert.putValue("name", "Lee");
        expert.putValue("surName", "Leaf");
        // Saving stores the user locally so the component can resolve it as an addressee.
        expert.save();
        ViewComponentObject question = LocalServer.component("question");
        // With only this entity added, the addressee list has a single entry, which the form picks
        // on its own.
        question.addEntity(expert);
        // on a project screen (type "screen"): in a content screen of an entity (ContentComponent) the question is the expert's form
        SessionManager.Companion.getOrCreate();
        ScreenModel page = new ScreenModel("content");
        page.addComponent("content", question);
        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class,
                ScreenActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), page, false)).setup().get();
        View root = screen.getWindow().getDecorView();

        ViewGroup addressee = root.findViewById(R.id.c3);
        // The addressee container fills asynchronously; exactly one child means the single user
        // was picked.
        assertTrue("the one addressee picked", LocalServer.await(() -> addressee.getChildCount() == 1));
        EditText body = find(root.findViewById(R.id.question_body_wrapper), EditText.class);
        body.setText("Is the garden open?");
        // The send control is a sibling of the scrollable area with id c2, so the form's parent is
        // scanned to find and click it.
        ViewGroup form = (ViewGroup) root.findViewById(R.id.scrollable_area).getParent();
        for (int i = 0; i < form.getChildCount(); i++) {
            if (form.getChildAt(i).getId() == R.id.c2) form.getChildAt(i).performClick();
        }

        // An empty body is the UI signal that the send finished.
        assertTrue("sent: the form empties", LocalServer.await(() -> body.length() == 0));
        ZalveroApiManager api = ZalveroApiManager.Companion.getCurrent();
        // blockingGet waits for the feedback channel of user 6001, and its id is read from the
        // response data.
        int channel = api.getFeedbackChannelsFiltered("user", 6001, null).blockingGet().getData().get("id").getAsInt();
        // Reads up to 100 posts from offset 0, which is enough to see that exactly one was
        // created.
        List<JsonObject> posts = api.getPosts(channel, 100, 0).blockingGet().getData();
        assertEquals(1, posts.size());
        assertEquals("General question", posts.get(0).get("name").getAsString());
        assertEquals("Is the garden open?", posts.get(0).get("info").getAsString());
    }
}
