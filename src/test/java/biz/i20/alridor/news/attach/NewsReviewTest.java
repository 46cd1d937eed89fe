/*
 * Signs in, imports the project, and drives three workshop screens in turn against one server. The
 * positive button publishes news item 16800. The negative button and a confirmation dialog reject
 * item 16801. A new item gets a title, a text, and a date and time chosen in picker dialogs, and
 * is then sent. Each step is checked against what the server stores. The open helper waits for the
 * form's buttons, and latest waits for a showing dialog of the wanted type.
 */
package biz.i20.alridor.news.attach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;

import biz.alridor.ids.R;
import biz.i20.alridor.binding.FormInputBinding;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ViewComponentObject;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * The news workshop (NEWS_WORKSHOP) of a user whom the project lets moderate news (workflowForNewsEnabled,
 * canCreateOrEditNews: moderate): a news item waiting for review is published, another is rejected once the rejection
 * is confirmed (either closes the workshop); a new one given a publication time waits to be published at that time.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsReviewTest {

    /**
     * Set at the start of the test and read by status.
     */
    private static AppServer server;

    /**
     * Returns null while the item lacks a publicationStatus, so the equals checks below keep
     * polling instead of throwing.
     */
    private static String status(int id) {
        JsonObject news = server.getState().entity("news", id);
        return news.has("publicationStatus") ? news.get("publicationStatus").getAsString() : null;
    }

    private static FormInputBinding open(ScreenActivity screen) throws InterruptedException {
        FormInputBinding form = DataBindingUtil.findBinding(screen.findViewById(R.id.text_layout));
        // Waits until the positive button is shown with a label, as the form loads asynchronously;
        // the result is not checked, so a timeout surfaces in the later assertions.
        LocalServer.await(() -> form.buttons.positiveButton.isShown() && form.buttons.positiveButton.getText().length() > 0);
        return form;
    }

    private static ScreenActivity workshop(int newsId) {
        ViewComponentObject component = LocalServer.component("NEWS_WORKSHOP");
        // An id of 0 opens the workshop for a new item, without PARAM_NEWS_ID.
        if (newsId != 0) component.put("PARAM_NEWS_ID", newsId);
        return LocalServer.openScreen(component);
    }

    private static <T extends Dialog> T latest(Class<T> type) throws InterruptedException {
        // Dialogs appear after posted work, so this polls. It requires both the type and
        // isShowing, so an earlier dialog, such as the date picker while the time picker is
        // awaited, does not match.
        LocalServer.await(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** One test: each test's Application registers the component factories again in the same process. */
    @Test
    public void publishesRejectsAndSchedulesNews() throws Exception {
        server = LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();

        // waiting for review: published
        ScreenActivity reviewed = workshop(16800);
        FormInputBinding review = open(reviewed);
        assertEquals("Oolong at dawn", review.titleInput.getText().toString());
        // An item waiting for review offers a second button next to Publish.
        assertEquals(View.VISIBLE, review.buttons.negativeButton.getVisibility());
        assertEquals("Publish", review.buttons.positiveButton.getText().toString());
        review.buttons.positiveButton.performClick();
        assertTrue("published", LocalServer.await(() -> "published".equals(status(16800))));
        assertTrue("the workshop closes", LocalServer.await(reviewed::isFinishing));

        // waiting for review: rejected after the confirmation
        ScreenActivity rejected = workshop(16801);
        FormInputBinding reject = open(rejected);
        assertEquals("Reject", reject.buttons.negativeButton.getText().toString());
        reject.buttons.negativeButton.performClick();
        latest(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("rejected", LocalServer.await(() -> "rejected".equals(status(16801))));
        assertTrue("the workshop closes", LocalServer.await(rejected::isFinishing));

        // a new one with a publication time: waits to be published then
        ScreenActivity screen = workshop(0);
        FormInputBinding create = open(screen);
        create.titleInput.setText("Winter blend");
        create.textInput.setText("On sale from January");
        ((SwitchCompat) screen.findViewById(R.id.now)).setChecked(false);
        // With the now switch off, a click on the header opens the date picker awaited next.
        screen.findViewById(R.id.header).performClick();
        DatePickerDialog date = latest(DatePickerDialog.class);
        // DatePickerDialog months are zero-based: month 0 here is January, which is month 1 in the
        // expected LocalDateTime below.
        date.updateDate(2027, 0, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TimePickerDialog time = latest(TimePickerDialog.class);
        // Hour and minute as 24-hour values; 10:30 reappears in the expected time.
        time.updateTime(10, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        create.buttons.positiveButton.performClick();
        // Polls the server's news entities until one named Winter blend appears.
        assertTrue("sent", LocalServer.await(() -> server.getState().entitiesWithContent("news").stream()
                .anyMatch(n -> "Winter blend".equals(n.get("name").getAsString()))));
        // The assertion above ensures a match exists, so get() finds it.
        JsonObject scheduled = server.getState().entitiesWithContent("news").stream()
                .filter(n -> "Winter blend".equals(n.get("name").getAsString())).findFirst().get();
        assertEquals("waiting_published", scheduled.get("publicationStatus").getAsString());
        // The expected value is the picked local time converted in the system default zone to
        // epoch seconds, which is how publicationDate is stored.
        assertEquals(LocalDateTime.of(2027, 1, 20, 10, 30).atZone(ZoneId.systemDefault()).toEpochSecond(),
                scheduled.get("publicationDate").getAsLong());
    }
}
