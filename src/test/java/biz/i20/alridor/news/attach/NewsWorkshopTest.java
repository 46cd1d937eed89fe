/*
 * Creates, edits and deletes news through the NEWS_WORKSHOP screen, with a signed-in user and an
 * imported project set up first. Each result is checked by reading back the project JSON the stub
 * server serves. open builds the screen, with PARAM_NEWS_ID only for an existing item, and waits
 * until the form is ready. served flattens every news block into one string per item. The steps
 * run in order on one server, so the edit and the delete both act on item 21.
 */
package biz.i20.alridor.news.attach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import biz.alridor.ids.R;
import biz.i20.alridor.binding.FormInputBinding;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ViewComponentObject;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * The news workshop (NEWS_WORKSHOP) of a user allowed to publish at once: a new news item's title and
 * text are published, an existing one is edited and saved, and deleted once the deletion is confirmed.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsWorkshopTest {

    /**
     * Static, so the static helpers can reach it; it is set at the start of the test and stays
     * null until then.
     */
    private static AppServer server;

    private static List<String> served() {
        List<String> names = new ArrayList<>();
        // Walks data.content of the parsed project JSON and keeps only blocks of type news; for
        // example an item with id 21, name "Welcome to the teahouse" and info "Hi" becomes "21
        // Welcome to the teahouse: Hi", and without info just "21 Welcome to the teahouse".
        for (JsonElement block : JsonParser.parseString(server.getState().projectJson(null, server.getUrl())).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("content")) {
            if (!"news".equals(block.getAsJsonObject().get("type").getAsString())) continue;
            for (JsonElement item : block.getAsJsonObject().getAsJsonArray("data")) {
                JsonObject news = item.getAsJsonObject();
                names.add(news.get("id").getAsInt() + " " + news.get("name").getAsString() + (news.has("info") ? ": " + news.get("info").getAsString() : ""));
            }
        }
        return names;
    }

    private static FormInputBinding open(int newsId) throws InterruptedException {
        ViewComponentObject component = LocalServer.component("NEWS_WORKSHOP");
        // A newsId of 0 means a new item, so no id parameter is put and the form opens empty.
        if (newsId != 0) component.put("PARAM_NEWS_ID", newsId);
        ScreenActivity screen = LocalServer.openScreen(component);
        FormInputBinding form = DataBindingUtil.findBinding(screen.findViewById(R.id.text_layout));
        // For an existing item it also waits until the title has loaded; await's result is not
        // checked here, so a timeout surfaces in the caller's assertions.
        LocalServer.await(() -> form.buttons.positiveButton.isShown() && (newsId == 0 || form.titleInput.length() > 0));
        return form;
    }

    private static void confirm() throws InterruptedException {
        // Waits for the newest dialog to be a showing AlertDialog, then presses its positive
        // button to confirm.
        LocalServer.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** One test: each test's Application registers the component factories again in the same process. */
    @Test
    public void publishesEditsAndDeletesNews() throws Exception {
        server = LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();

        // a new news item: title and text, published
        FormInputBinding create = open(0);
        create.titleInput.setText("Autumn harvest");
        create.textInput.setText("The first flush is in");
        assertTrue(create.buttons.positiveButton.isEnabled());
        create.buttons.positiveButton.performClick();
        // Polls until the server lists the new item; the assert after it gives a failure with the
        // whole list as its message.
        LocalServer.await(() -> served().toString().contains("Autumn harvest: The first flush is in"));
        assertTrue(served().toString(), served().toString().contains("Autumn harvest: The first flush is in"));

        // an existing one: its title shown, changed and saved
        FormInputBinding edit = open(21);
        assertEquals("Welcome to the teahouse", edit.titleInput.getText().toString());
        edit.titleInput.setText("Welcome back to the teahouse");
        edit.buttons.positiveButton.performClick();
        // The "21 " prefix ties the new title to item 21, so a save that created another item
        // would not pass.
        LocalServer.await(() -> served().toString().contains("21 Welcome back to the teahouse"));
        assertTrue(served().toString(), served().toString().contains("21 Welcome back to the teahouse"));

        // deleted after the confirmation
        FormInputBinding delete = open(21);
        assertEquals(View.VISIBLE, delete.buttons.negativeButton.getVisibility());
        delete.buttons.negativeButton.performClick();
        confirm();
        // Passes only when no listed entry contains "21 ", meaning item 21 has left the served
        // project.
        LocalServer.await(() -> !served().toString().contains("21 "));
        assertFalse(served().toString(), served().toString().contains("21 "));
    }
}
