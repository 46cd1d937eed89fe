/*
 * Walks one event through the workshop form against the stub server, checking the server's "event"
 * list after each phase. A new form is cancelled and stores nothing. After import, a form opened
 * through the navigator gets a title and two places from the place picker screen, one of which is
 * then removed, and it is saved. The saved event is reopened, its start and end rows' positions
 * are compared, it is renamed, and it is deleted after the confirmation dialog. The button helper
 * finds ids only inside the form's buttons bar.
 */
package biz.i20.alridor.event.workshop.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import biz.alridor.ids.StringIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ScreenModel;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AppServer;
import tools.LocalServer;

/** The event workshop (EVENT_WORKSHOP): cancel leaves a new event unsaved; a new event is created with its title; its place picker adds places and a row's image removes one; the author edits it (its start row above its end row) and deletes it after a confirmation. */
@RunWith(RobolectricTestRunner.class)
public class EventWorkshopTest {

    private static View button(ScreenActivity screen, int id) {
        // findViewById on the buttons view searches only that subtree, so same-id views elsewhere
        // on the screen cannot be picked.
        return screen.findViewById(ViewIds.buttons).findViewById(id);
    }

    @Test
    public void anEventIsCancelledCreatedEditedAndDeleted() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        // The form's fields are found by their hint, so the hint is read from the application's
        // resources before any screen exists.
        String nameHint = RuntimeEnvironment.getApplication().getString(StringIds.component_event_workshop_general_name_hint);
        ScreenActivity cancelled = LocalServer.openScreen(WorkshopEventComponent.Companion.createNew());
        assertTrue(LocalServer.await(() -> LocalServer.shown(cancelled.getWindow().getDecorView(), EditText.class, nameHint) != null));
        LocalServer.shown(cancelled.getWindow().getDecorView(), EditText.class, nameHint).setText("Tea and nothing");
        // On a new event the negative button reads "Cancel"; on a stored event the same button
        // asks for deletion, as the end of the test shows.
        assertEquals("Cancel", ((TextView) button(cancelled, ViewIds.negative_button)).getText().toString());
        button(cancelled, ViewIds.negative_button).performClick();
        assertTrue("cancel leaves the workshop", LocalServer.await(cancelled::isFinishing));
        // No event existed before, so an empty list proves the cancelled form sent nothing.
        assertTrue("and creates nothing", server.getState().entities("event").isEmpty());

        // opened through the navigator (a pick result reaches only such a screen); the project holds the places
        LocalServer.importProject();
        ScreenModel model = ScreenHost.contentScreen("New event", 20010, WorkshopEventComponent.Companion.createNew());
        ScreenActivity create = ScreenHost.open(Robolectric.buildActivity(Activity.class).setup().get(), NavigationActions.instance.nextWithPayload(model));
        View form = create.getWindow().getDecorView();
        assertTrue(LocalServer.await(() -> LocalServer.shown(form, EditText.class, nameHint) != null));
        // The save button stays disabled until a title has been entered.
        assertTrue("nothing to create yet", !button(create, ViewIds.positive_button).isEnabled());
        LocalServer.shown(form, EditText.class, nameHint).setText("Tea and poetry");

        // places: two picked in the place picker show as rows; one row's image removes it
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Started activities were cleared just above, so the intent taken below is the one this
        // click starts.
        LocalServer.shown(form, TextView.class, "Add a place").performClick();
        LocalServer.await(() -> shadowOf(create).peekNextStartedActivity() != null);
        Intent intent = shadowOf(create).getNextStartedActivity();
        assertNotNull("the place picker opened", intent);
        // The picker runs as its own activity built from that intent. Its confirmation must reach
        // the form opened through the navigator.
        Activity picker = Robolectric.buildActivity(ScreenActivity.class, intent).setup().get();
        View pickerRoot = picker.getWindow().getDecorView();
        assertTrue(LocalServer.await(() -> LocalServer.shown(pickerRoot, TextView.class, "Garden pavilion") != null
                && LocalServer.shown(pickerRoot, TextView.class, "Archive") != null));
        for (String place : List.of("Garden pavilion", "Archive")) {
            View row = LocalServer.shown(pickerRoot, TextView.class, place);
            while (!row.isClickable()) row = (View) row.getParent();
            row.performClick();
        }
        // The done icon, found by its tag, ends the picking; the two places must then appear as
        // rows on the form.
        pickerRoot.findViewWithTag("DONE_ICON_TAG").performClick();
        assertTrue("the picked places' rows", LocalServer.await(() -> LocalServer.shown(form, TextView.class, "Garden pavilion") != null
                && LocalServer.shown(form, TextView.class, "Archive") != null));
        ((View) LocalServer.shown(form, TextView.class, "Archive").getParent()).findViewById(ViewIds.close_btn).performClick();
        // No await is needed: the row disappears as soon as the close image is clicked.
        assertNull("the removed place's row", LocalServer.shown(form, TextView.class, "Archive"));

        button(create, ViewIds.positive_button).performClick();
        assertTrue(LocalServer.await(() -> server.getState().entities("event").size() == 1));
        JsonObject created = server.getState().entities("event").get(0);
        assertEquals("Tea and poetry", created.get("name").getAsString());
        // Only the place still listed is stored, with id 3101. The exact string comparison also
        // fixes the key order and rules out any other relationship.
        assertEquals("the place left", "[{\"type\":\"place\",\"relType\":\"place\",\"identifiers\":[3101]}]", created.get("relationships").toString());
        // The stored author is user 1, the signed-in demo account.
        assertEquals(1, created.get("user").getAsInt());
        int id = created.get("id").getAsInt();

        ScreenActivity edit = LocalServer.openScreen(WorkshopEventComponent.Companion.createFor(EntityWrapper.create(id, "event")));
        // The form loads the stored event asynchronously, so the test waits until the title field
        // holds the saved name.
        assertTrue("the stored title", LocalServer.await(() -> {
            EditText title = LocalServer.shown(edit.getWindow().getDecorView(), EditText.class, nameHint);
            return title != null && title.getText().toString().equals("Tea and poetry");
        }));
        // its schedule: the all-day switch named, the start row above the end row
        View editForm = edit.getWindow().getDecorView();
        assertNotNull("all day", LocalServer.shown(editForm, TextView.class, "All day"));
        // The start and end times are searched as HH:mm in the device's default zone, so the form
        // must show them in that format to be found.
        DateTimeFormatter hhmm = DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneId.systemDefault());
        JsonObject saved = server.getState().entity("event", id);
        // getLocationInWindow fills x at index 0 and y at index 1. For example, a start row at y
        // 400 and an end row at y 520 pass, since 400 < 520.
        int[] from = new int[2], to = new int[2];
        LocalServer.shown(editForm, TextView.class, hhmm.format(Instant.ofEpochSecond(saved.get("dateStart").getAsLong()))).getLocationInWindow(from);
        LocalServer.shown(editForm, TextView.class, hhmm.format(Instant.ofEpochSecond(saved.get("dateEnd").getAsLong()))).getLocationInWindow(to);
        assertTrue(saved + ": the start above the end", from[1] < to[1]);
        LocalServer.shown(editForm, EditText.class, nameHint).setText("Tea and poems");
        button(edit, ViewIds.positive_button).performClick();
        // The renamed title is read back from the server entity with the same id, so the edit
        // updated the event instead of creating another.
        assertTrue(LocalServer.await(() -> "Tea and poems".equals(server.getState().entity("event", id).get("name").getAsString())));

        // On the stored event, the negative button opens a confirmation; its positive button
        // deletes the event.
        button(edit, ViewIds.negative_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion empties the server's event list.
        assertTrue(LocalServer.await(() -> server.getState().entities("event").isEmpty()));
    }
}
