/*
 * Builds a content screen holding a top bar and a general-questions component with two section
 * themes. The test picks the second theme from the dialog that the theme field opens, types a
 * question, and sends it through the top bar's send icon. It then checks that the form cleared and
 * reads that section's comments synchronously from the API to confirm a single comment carries the
 * text.
 */
package biz.i20.alridor.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import biz.alridor.ids.R;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.navigation2.ScreenBuilder;
import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tools.LocalServer;

/**
 * General questions (generalQuestions): the theme is chosen from the component's themes in a dialog,
 * and the send icon of the top bar sends the question as a comment of that theme; the form empties.
 */
@RunWith(RobolectricTestRunner.class)
public class GeneralQuestionsTest {

    /**
     * Builds a theme as a section entity, whose id is later used to read that section's comments.
     */
    private static EntityWrapper theme(int id, String name) {
        EntityWrapper theme = new EntityWrapper();
        theme.setId(id);
        theme.setType("section");
        // The name is what the theme dialog lists and what the theme field shows once chosen.
        theme.put("name", name);
        return theme;
    }

    @Test
    public void aChosenThemeGetsTheQuestionAsItsComment() throws Exception {
        LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        ViewComponentObject questions = LocalServer.component("generalQuestions");
        questions.addEntity(theme(9601, "Tea"));
        // Themes are offered in the order they are added, so index 0 is "Tea" and index 1 is
        // "Service".
        questions.addEntity(theme(9602, "Service"));
        ScreenModel screen = new ScreenModel("content");
        screen.setType("content");
        // The send icon lives in the top bar, so the screen needs a top bar component as well as
        // the content.
        screen.addComponent("topbar", ScreenBuilder.instance.topbarComponent(screen), false);
        screen.addComponent("content", questions, false);
        SessionManager.Companion.getOrCreate(); // the launcher's init starts the session
        ScreenActivity activity = Robolectric.buildActivity(ScreenActivity.class,
                ScreenActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), screen, false)).setup().get();
        View root = activity.getWindow().getDecorView();

        EditText themeField = root.findViewById(R.id.component_question_theme);
        EditText text = root.findViewById(R.id.component_question_text);
        themeField.performClick();
        // The dialog is built after the click; the check waits until an AlertDialog lists both
        // themes.
        assertTrue("the themes offered", LocalServer.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount() == 2));
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicking position 1 chooses "Service", the theme with id 9602 that is checked below.
        choices.performItemClick(choices.getChildAt(1), 1, choices.getItemIdAtPosition(1));
        assertEquals("Service", themeField.getText().toString());
        text.setText("Is there a quiet room?");
        // The send control is found by its tag on the top bar, not by an id in the form.
        root.findViewWithTag("send_message").performClick();

        // Both fields empty only after a successful send, so their state is the UI's signal that
        // the request finished.
        assertTrue("sent as the theme's comment and the form emptied", LocalServer.await(() -> text.length() == 0
                && themeField.length() == 0));
        // Comments are read for section 9602, the chosen "Service" theme, from the items array of
        // the response.
        JsonArray comments = ZalveroApiManager.Companion.getCurrent().getComments(9602, "section").blockingGet().getAsJsonArray("items");
        assertEquals(1, comments.size());
        // The single comment's message must be the exact question text typed into the form.
        assertEquals("Is there a quiet room?", comments.get(0).getAsJsonObject().get("message").getAsString());
    }
}
