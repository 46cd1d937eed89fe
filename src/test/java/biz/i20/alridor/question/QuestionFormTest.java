/*
 * Drives the expert question form end to end against the local server: it signs in, imports the
 * project, saves an expert user entity with id 6001, opens the form through the expert action from
 * a text screen, fills theme and text, and taps the view tagged send_message. The result is read
 * from two places, the intent the form started and the navigator's top action, whose ScreenModel
 * must be a channel bound to entity 6001. The started intent is then built into a real
 * ScreenActivity so that the sent text can be looked for in the channel.
 */
package biz.i20.alridor.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import biz.alridor.ids.R;
import biz.i20.alridor.action.queue.ScreenNavigator;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ScreenModel;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tools.LocalServer;

/**
 * The question form of an expert (the "question" screen): the signed-in user's name stands fixed,
 * theme and text are typed, the send icon sends the discussion (POST discussion) and the expert's
 * channel opens.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionFormTest {

    @Test
    public void theQuestionIsSentAndTheExpertsChannelOpens() throws Exception {
        LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        // The expert gets the same id and model id, 6001, which is the id the opened channel's
        // entity is compared against below.
        EntityWrapper expert = new EntityWrapper(null, 1, null);
        expert.setId(6001);
        expert.setModelId(6001);
        expert.setType("user");
        expert.putValue("name", "Lee");
        expert.putValue("surName", "Leaf");
        expert.save();

        ScreenActivity from = LocalServer.openScreen(LocalServer.component("text"));
        ScreenActivity form = ScreenHost.open(from, NavigationActions.instance.expertAction(expert));
        View root = form.getWindow().getDecorView();
        EditText name = root.findViewById(R.id.component_question_name);
        // The name field must hold the signed-in account's name and be disabled, so both checks
        // share one assertion.
        assertTrue("the user's name, fixed", name.getText().toString().contains("Dana") && !name.isEnabled());
        ((EditText) root.findViewById(R.id.component_question_theme)).setText("Brewing");
        ((EditText) root.findViewById(R.id.component_question_text)).setText("How long for oolong?");
        root.findViewWithTag("send_message").performClick();

        // An AtomicReference lets the lambda below store the started intent, since a lambda may
        // only capture effectively final locals.
        AtomicReference<Intent> opened = new AtomicReference<>();
        assertTrue("a screen opens", LocalServer.await(() -> {
            // getNextStartedActivity removes the intent it returns from the shadow's queue, so the
            // intent is kept here instead of being read a second time.
            opened.set(shadowOf(form).getNextStartedActivity());
            return opened.get() != null;
        }));
        // The send's navigation is read from the navigator's top line; its arguments are cast to
        // ScreenModel, so any other argument type fails with ClassCastException.
        ScreenModel channel = (ScreenModel) ScreenNavigator.INSTANCE.getTopLine().getCurrentAction().getArgs();
        assertEquals("channel", channel.getType());
        assertEquals(6001, channel.getEntity().getId());
        // the channel with the expert holds the question
        View chat = Robolectric.buildActivity(ScreenActivity.class, opened.get()).setup().get().getWindow().getDecorView();
        assertTrue("the question in the channel", LocalServer.await(() -> LocalServer.shown(chat, TextView.class, "How long for oolong?") != null));
    }
}
