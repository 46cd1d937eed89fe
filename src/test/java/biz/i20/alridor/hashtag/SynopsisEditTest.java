/*
 * Runs the synopsis editor end to end under Robolectric against the stub server that LocalServer
 * starts. Settings, sign-in and session are prepared before the screen is built. The test then
 * types into the description, finds the suggestion dialog among the screen's fragments, clicks a
 * suggestion row and confirms with the dialog's button.
 */
package biz.i20.alridor.hashtag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.R;
import biz.i20.alridor.hashtag.dialog.HashTagDialog;
import biz.i20.alridor.hashtag.dialog.SynopsisEditFragment;
import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ScreenModel;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * The synopsis editor (synopsis_edit) of the demo user's synopsis 9601, its buttons labelled (@, #, Save): a typed "#oo" offers the
 * hashtags of its stream's synopses (fragment/{id}/tags) that start so in the hashtag dialog; the picked one
 * fills the dialog's field and Done completes the word in the description.
 */
@RunWith(RobolectricTestRunner.class)
public class SynopsisEditTest {

    @Test
    public void aSuggestedHashtagCompletesTheTypedWord() throws Exception {
        AppServer server = LocalServer.start();
        SettingsManager.Companion.getCurrent().put("PROTOBRAIN_URL", server.getUrl().replaceFirst("/$", ""));
        LocalServer.signInFire(server);
        SessionManager.Companion.getOrCreate(); // the launcher's init starts the session
        ScreenModel model = SynopsisEditFragment.Factory.editSynopsisScreen(9601, "5f0c2a9e-0000-4000-8000-000000009601",
                "Morning cups", "Morning #tea with #oolong", 60L);
        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class,
                ScreenActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), model, false)).setup().get();
        EditText description = screen.getWindow().getDecorView().findViewById(R.id.c1);
        // The field is filled after setup, so the test polls until it holds the model's
        // description instead of reading it at once.
        assertTrue(LocalServer.awaitInStep(() -> description.getText().toString().equals("Morning #tea with #oolong")));
        View editor = screen.getWindow().getDecorView();
        // Joining the three labels with "|" checks them in one assertion, and a mismatch shows all
        // three.
        assertEquals("the buttons' labels", "@|#|Save", ((TextView) editor.findViewById(R.id.c2)).getText() + "|"
                + ((TextView) editor.findViewById(R.id.c3)).getText() + "|" + ((TextView) editor.findViewById(R.id.c4)).getText());

        // The text is set first and the last "o" is appended separately with the cursor at the
        // end, so the final change is an append at the cursor.
        description.setText("Green #o");
        description.setSelection(description.length());
        description.getText().append("o");
        // An AtomicReference lets the lambda below store the dialog it finds, since a lambda
        // cannot assign a captured local.
        AtomicReference<HashTagDialog> dialog = new AtomicReference<>();
        assertTrue("the hashtag dialog", LocalServer.awaitInStep(() -> {
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof HashTagDialog && fragment.getView() != null) dialog.set((HashTagDialog) fragment);
            }
            // The wait ends only once the dialog's list also shows "#oolong", so the suggestions
            // have arrived, not just the dialog.
            return dialog.get() != null && LocalServer.shown(dialog.get().getView(), TextView.class, "#oolong") != null;
        }));
        View suggestions = dialog.get().getView();
        RecyclerView list = suggestions.findViewById(R.id.hash_tags_list);
        assertEquals("only the tags the word starts", 1, list.getAdapter().getItemCount());
        // Walks up from the "#oolong" text to the list's direct child and clicks that row.
        for (View view = LocalServer.shown(suggestions, TextView.class, "#oolong"); view != list; view = (View) view.getParent()) {
            if (view.getParent() == list) view.performClick();
        }
        assertTrue(LocalServer.awaitInStep(() -> ((EditText) suggestions.findViewById(R.id.search_input)).getText().toString().equals("#oolong")));
        suggestions.findViewById(R.id.button).performClick();
        // Done replaces the typed "#oo" with "#oolong" and appends a space, giving "Green #oolong
        // ".
        assertEquals("Green #oolong ", description.getText().toString());
    }
}
