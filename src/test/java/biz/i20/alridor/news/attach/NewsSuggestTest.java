/*
 * Drives the news workshop as a user who may only suggest news, with a local stub server, a
 * signed-in user and an imported project set up before the screen opens. The test fills the title
 * and text through the form's data binding and attaches a photo. To do that it taps the attach
 * row, picks the gallery entry in the bottom menu dialog, and answers the picker's
 * activity-for-result with a temporary PNG file. It then presses the positive button and polls the
 * server state until the item appears. Last, it reopens the screen on an existing item and
 * resubmits it.
 */
package biz.i20.alridor.news.attach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import biz.alridor.ids.R;
import biz.i20.alridor.binding.FormInputBinding;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.widget.bottommenu.BottomMenuDialog;
import biz.i20.data.database.wrapper.ViewComponentObject;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * The news workshop (NEWS_WORKSHOP) of a user whom the project (workflowForNewsEnabled, canCreateOrEditNews: write)
 * lets only suggest news: the button suggests, and the news with its attached photo reaches the server waiting for review;
 * a rejected one of the user's is sent for review again.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsSuggestTest {

    /** The shown text view with that text that takes taps. */
    private static TextView tappable(View view, String text) {
        // Depth-first search of the view tree: a view matches only if it is a shown TextView with
        // click listeners and exactly this text; otherwise its children are searched in order and
        // the first match wins, or null when nothing matches.
        if (view instanceof TextView && view.isShown() && view.hasOnClickListeners() && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        // The instanceof check sits in the loop condition, so a leaf view runs zero iterations and
        // the cast is reached only for ViewGroups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = tappable(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Finds the photo source menu among the activity's fragments, or null while none is present.
     */
    private static BottomMenuDialog sourceDialog(ScreenActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // A dialog whose view is not yet created is skipped, so the later requireView call on
            // the result does not throw.
            if (fragment instanceof BottomMenuDialog && fragment.getView() != null) return (BottomMenuDialog) fragment;
        }
        return null;
    }

    private static JsonObject served(AppServer server, String name) {
        // Returns the first served news entity whose name equals the given one; entities without a
        // name compare against null and never match, and null comes back when none matches.
        return server.getState().entitiesWithContent("news").stream().filter(n -> name.equals(n.has("name") ? n.get("name").getAsString() : null))
                .findFirst().orElse(null);
    }

    /** One test: each test's Application registers the component factories again in the same process. */
    @Test
    public void aSuggestedNewsWithItsPhotoWaitsForReview() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signIn("lee@example.org", "lee-password");
        LocalServer.importProject();
        // Storage permissions are granted up front, so the gallery path does not stop at a runtime
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ScreenActivity screen = LocalServer.openScreen(LocalServer.component("NEWS_WORKSHOP"));
        View root = screen.getWindow().getDecorView();
        FormInputBinding form = DataBindingUtil.findBinding(screen.findViewById(R.id.text_layout));
        // The label is checked only once the button is shown; for this user it reads as the
        // suggest string.
        LocalServer.await(() -> form.buttons.positiveButton.isShown());
        assertEquals(screen.getString(R.string.news_workshop_suggest), form.buttons.positiveButton.getText().toString());
        form.titleInput.setText("First flush");
        form.textInput.setText("Picked this morning");

        // a photo from the device's gallery
        String attach = screen.getString(R.string.news_attach_photo);
        // The row is found by its label, and await's boolean result is asserted so that a timeout
        // fails with this message.
        assertTrue("the photo row", LocalServer.await(() -> tappable(root, attach) != null));
        tappable(root, attach).performClick();
        assertTrue(LocalServer.await(() -> sourceDialog(screen) != null));
        // The gallery label may itself have no click listener, so the loop below climbs its
        // parents to the first view that has one.
        View gallery = LocalServer.shown(sourceDialog(screen).requireView(), TextView.class,
                screen.getString(R.string.component_my_profile_pick_image_from_gallery));
        while (!gallery.hasOnClickListeners()) gallery = (View) gallery.getParent();
        gallery.performClick();
        // The gallery tap starts an activity for result; the peek only waits for it, and the
        // following get takes it off the queue.
        assertTrue(LocalServer.await(() -> shadowOf(screen).peekNextStartedActivityForResult() != null));
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        // The temporary file gets the bytes of the server's kettle.png and is returned as a file
        // Uri with RESULT_OK against the picker's own request intent, as a gallery app would
        // answer.
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), server.getState().dataFile("kettle.png"));
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Once the photo is set, the attach row with that label is no longer found, which the test
        // takes as the photo being shown.
        assertTrue("the photo shown", LocalServer.await(() -> tappable(root, attach) == null));

        // suggested: on the server, waiting for review, with its photo
        assertTrue(form.buttons.positiveButton.isEnabled());
        form.buttons.positiveButton.performClick();
        // Sending is asynchronous, so the server is polled until an item with this title exists
        // before its fields are read.
        assertTrue("sent", LocalServer.await(() -> served(server, "First flush") != null));
        JsonObject news = served(server, "First flush");
        assertEquals("Picked this morning", news.get("info").getAsString());
        assertEquals("needs_review", news.get("publicationStatus").getAsString());
        assertEquals(6001, news.get("author").getAsInt());
        // The whole entity is the failure message; a non-null imageUrl shows the photo travelled
        // with the news.
        assertNotNull(news.toString(), news.get("imageUrl"));

        // a rejected one of the user's: sent for review again
        ViewComponentObject rejected = LocalServer.component("NEWS_WORKSHOP");
        // Putting PARAM_NEWS_ID opens the workshop on that existing item instead of an empty form.
        rejected.put("PARAM_NEWS_ID", 16802);
        FormInputBinding again = DataBindingUtil.findBinding(LocalServer.openScreen(rejected).findViewById(R.id.text_layout));
        // A non-empty title shows the item has loaded into the form; the button still reads as
        // suggest for this user.
        assertTrue(LocalServer.await(() -> again.titleInput.length() > 0 && again.buttons.positiveButton.isShown()));
        assertEquals(screen.getString(R.string.news_workshop_suggest), again.buttons.positiveButton.getText().toString());
        again.buttons.positiveButton.performClick();
        // Passes once item 16802's publicationStatus on the server turns to needs_review.
        assertTrue("sent for review", LocalServer.await(() -> "needs_review".equals(server.getState().entity("news", 16802).get("publicationStatus").getAsString())));
    }
}
