/*
 * Drives a section's page against a local stub server: it grants the signed-in user question
 * access and anonymous sending, saves a section entity locally, opens its screen and waits for the
 * question and notes options to be laid out. It then asks one question through the dialog's
 * positive button and one through its neutral button, reading the section's feedback channel
 * through the API after each to check the post count, text and author. Finally it taps notes and
 * resolves the started screen from the model registry by the generated id the intent carries. The
 * steps share the channel and depend on their order: the post count goes from one to two, and the
 * second dialog is told apart from the first.
 */
package biz.i20.alridor.chat.options.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.store.ModelRegistry;
import biz.alridor.ids.R;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * The option row of a section's page (QuestionOptionsProvider on the section tabs): with questions on sections
 * allowed and note mode on, "question" and "notes" show; the question asked in its dialog is posted into the
 * section's feedback channel, with the user as its author, or with none when sent with the dialog's anonymous
 * button; notes opens a new note on the section.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionOptionsTest {

    /**
     * Climbs from a label to its nearest clickable ancestor, because the option's text view is not
     * itself what takes the tap; a label that is already clickable is returned as it is.
     */
    private static View clickable(View view) {
        while (!view.isClickable()) view = (View) view.getParent();
        return view;
    }

    /** One test: each test's Application registers the component factories again in the same process. */
    @Test
    public void asksAQuestionAboutTheSectionAndOpensItsNotes() throws Exception {
        AppServer server = LocalServer.start();
        // Both rules list user 1, the same id the signed question's author is checked against, and
        // both are added before sign-in and the project import.
        server.getState().setting("function_access").getAsJsonArray().add(JsonParser.parseString(
                "{\"key\":\"showQuestionOnEventScreen\",\"accesses\":[{\"operation\":\"view\",\"users\":[1]}]}"));
        server.getState().setting("function_access").getAsJsonArray().add(JsonParser.parseString(
                "{\"key\":\"canSendQuestionAsAnonymousWhenAuthorized\",\"accesses\":[{\"operation\":\"view\",\"users\":[1]}]}"));
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        SettingsManager.Companion.getCurrent().setNoteModeEnabled(true);
        // The section gets 16510 as both id and model id; that id is used later to look up the
        // feedback channel and is checked as the note's parent.
        EntityWrapper section = new EntityWrapper(null, 1, null);
        section.setId(16510);
        section.setModelId(16510);
        section.setType("section");
        section.putValue("name", "Green tea hall");
        section.save();
        ViewComponentObject component = LocalServer.component("section");
        component.setEntity(section);
        ScreenActivity screen = LocalServer.openScreen(component);
        View root = screen.getWindow().getDecorView();
        String question = screen.getString(R.string.option_question);
        // Polls until the option row is shown; the notes option is then checked once, without
        // waiting, since it sits in the same row.
        assertTrue("the question option", LocalServer.await(() -> LocalServer.shown(root, TextView.class, question) != null));
        assertNotNull("the notes option", LocalServer.shown(root, TextView.class, screen.getString(R.string.event_option_notes)));

        // question: the dialog's question goes into the section's feedback channel
        clickable(LocalServer.shown(root, TextView.class, question)).performClick();
        // Waits until the latest dialog is a MaterialDialog, the only sign that the tap opened the
        // question dialog.
        assertTrue("the question dialog", LocalServer.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("When does the hall open?");
        // The positive button sends the typed text as the signed-in user.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        ZalveroApiManager api = ZalveroApiManager.Companion.getCurrent();
        // The channel is found by entity type and id, so it is the one the question was posted
        // into, whatever id the server gave it.
        int channel = api.getFeedbackChannelsFiltered("section", 16510, null).blockingGet().getData().get("id").getAsInt();
        // Polls for exactly one post, because the post is sent asynchronously after the button
        // tap.
        assertTrue("asked", LocalServer.await(() -> api.getPosts(channel, 100, 0).blockingGet().getData().size() == 1));
        List<JsonObject> posts = api.getPosts(channel, 100, 0).blockingGet().getData();
        assertEquals("When does the hall open?", posts.get(0).get("info").getAsString());
        assertEquals(1, posts.get(0).get("author").getAsInt());

        // anonymous: the dialog's neutral button sends the question without the user's token, so it has no author
        clickable(LocalServer.shown(root, TextView.class, question)).performClick();
        // The reference check rules out the first dialog, which would otherwise still satisfy the
        // type check.
        assertTrue("the question dialog again", LocalServer.await(() -> ShadowDialog.getLatestDialog() != dialog
                && ShadowDialog.getLatestDialog() instanceof MaterialDialog));
        MaterialDialog anonymous = (MaterialDialog) ShadowDialog.getLatestDialog();
        anonymous.getInputEditText().setText("Is it open on Sundays?");
        anonymous.getActionButton(DialogAction.NEUTRAL).performClick();
        // Two posts in all: the signed one plus the anonymous one.
        assertTrue("asked anonymously", LocalServer.await(() -> api.getPosts(channel, 100, 0).blockingGet().getData().size() == 2));
        // The anonymous post is picked by its text rather than by position, since the order of the
        // returned posts is not fixed by this test.
        JsonObject unsigned = api.getPosts(channel, 100, 0).blockingGet().getData().stream()
                .filter(post -> post.get("info").getAsString().equals("Is it open on Sundays?")).findFirst().get();
        assertFalse(unsigned.has("author"));

        // notes: the section's note screen opens
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        clickable(LocalServer.shown(root, TextView.class, screen.getString(R.string.event_option_notes))).performClick();
        // The earlier question taps started no activity, so the next started activity is the one
        // the notes tap opens.
        assertTrue(LocalServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent notes = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent carries only the generated id of the screen model; the model itself is read
        // back from the registry, with 0 as the fallback when the extra is absent.
        ScreenModel note = (ScreenModel) ModelRegistry.instance.getModel(notes.getIntExtra("EXTRA_SCREEN_COMPONENT_OBJECT_GENERATED_ID", 0));
        assertEquals("note", note.getType());
        assertEquals(String.valueOf(note.getInt("noteParentId")), 16510, note.getInt("noteParentId"));
    }
}
