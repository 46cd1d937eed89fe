/*
 * Creates a workshop event through its form and adds participants with the group picker. The
 * search "Maple" narrows the list, that user's row is checked, and the picker is confirmed. After
 * saving, the server's event must hold a "user" relationship with relType "Member" whose
 * identifiers include 3701. The helpers shown and shows walk the view tree depth first for a
 * visible, non-editable text view containing a substring. texts dumps a tree for failure messages,
 * and picker finds the AlertDialog of the first DialogFragment that has one. A second test expects
 * the picker to be gone after the activity is recreated.
 */
package biz.i20.alridor.event.workshop.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.user.model.Role;

import biz.alridor.ids.StringIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.userpicker.dialog.UserRelTypePickerDialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * The event workshop's participants (EVENT_WORKSHOP users): the group picker (UserRelTypePicker) opens on the first
 * role that events allow (its relation type chip), lists the users, narrows them by the search and adds the checked ones to the event as the
 * group of that role.
 */
@RunWith(RobolectricTestRunner.class)
public class EventUsersPickerTest {

    /** Whether a shown text view (not an edit field) under view holds the text. */
    private static boolean shows(View view, String text) {
        // Substring match, not equality: "Member" also matches a longer text that contains it.
        return shown(view, text) != null;
    }

    /** The shown text view (not an edit field) under view holding the text, or null. */
    private static TextView shown(View view, String text) {
        // Edit fields are skipped because EditText extends TextView. Without that, the
        // SearchView's own field holding "Maple" would satisfy the narrowing check on its own. The
        // view itself is tested before its children, so the first match in child order wins.
        if (view instanceof TextView && !(view instanceof EditText) && view.isShown() && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static String texts(View view) {
        // A text view becomes its bracketed text, with " hidden" added when it is not shown. A
        // group wraps its children's output in its class name, e.g. FrameLayout{[Member][Leaf
        // hidden]}.
        if (view instanceof TextView) return "[" + ((TextView) view).getText() + (view.isShown() ? "" : " hidden") + "]";
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        return view.getClass().getSimpleName() + "{" + all + "}";
    }

    private static AlertDialog picker(ScreenActivity screen) {
        // Returns null until a DialogFragment has created an AlertDialog, so callers look it up
        // afresh inside await instead of caching it early.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() instanceof AlertDialog) {
                return (AlertDialog) ((DialogFragment) fragment).getDialog();
            }
        }
        return null;
    }

    @Test
    public void theCheckedUsersOfARoleJoinTheEvent() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        ScreenActivity create = LocalServer.openScreen(WorkshopEventComponent.Companion.createNew());
        View root = create.getWindow().getDecorView();
        String nameHint = create.getString(StringIds.component_event_workshop_general_name_hint);
        assertTrue(LocalServer.await(() -> LocalServer.shown(root, EditText.class, nameHint) != null));
        LocalServer.shown(root, EditText.class, nameHint).setText("Brewers' tasting");

        assertTrue(texts(root), LocalServer.shown(root, TextView.class, "Add participants") != null);
        LocalServer.shown(root, TextView.class, "Add participants").performClick();
        // the group of the first role events allow, the users (alphabetical; the rows the dialog's height shows)
        boolean listed = LocalServer.await(() -> picker(create) != null && shows(picker(create).getWindow().getDecorView(), "Member")
                && shows(picker(create).getWindow().getDecorView(), "Leaf"));
        // The failure message is "no dialog" when no picker exists, otherwise the dump of the
        // dialog's views.
        assertTrue(picker(create) == null ? "no dialog" : texts(picker(create).getWindow().getDecorView()), listed);
        View dialog = picker(create).getWindow().getDecorView();
        assertTrue("the relation type's chip", shows(dialog.findViewById(ViewIds.rel_types), "Member"));
        SearchView search = dialog.findViewById(ViewIds.search);
        // The query is set without submitting, so the narrowing checked below must follow the text
        // change alone.
        search.setQuery("Maple", false);
        assertTrue("the search narrows them", LocalServer.await(() -> shows(dialog, "Maple") && !shows(dialog, "Leaf")));
        // checks the user's row
        for (View view = shown(dialog, "Maple"); view != null; view = (View) view.getParent()) {
            // The text view itself has no listener; the walk climbs to the first clickable
            // ancestor, the user's row, and clicks it once.
            if (view.hasOnClickListeners()) {
                view.performClick();
                break;
            }
        }
        // The positive button confirms the checked users as the group of the role on the chip.
        picker(create).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After confirmation, the form itself shows the role's group, found by its "Member" text.
        boolean grouped = LocalServer.await(() -> shows(root, "Member"));
        assertTrue(texts(root), grouped);

        // The positive button inside the form's buttons bar saves the new event to the server.
        create.findViewById(ViewIds.buttons).findViewById(ViewIds.positive_button).performClick();
        assertTrue(LocalServer.await(() -> server.getState().entities("event").size() == 1));
        boolean linked = false;
        for (JsonElement link : server.getState().entities("event").get(0).getAsJsonArray("relationships")) {
            JsonObject relationship = link.getAsJsonObject();
            // |= keeps linked true once any relationship matches. A match needs type "user",
            // relType equal to the role name, and identifiers containing 3701. JsonArray.contains
            // compares elements with equals, so a JsonPrimitive is built for the lookup.
            linked |= relationship.get("type").getAsString().equals("user") && relationship.get("relType").getAsString().equals("Member")
                    && relationship.getAsJsonArray("identifiers").contains(new com.google.gson.JsonPrimitive(3701));
        }
        assertTrue("Mia joins the event as a Member", linked);
    }

    /** The screen re-created (a turn of the device) while the group picker shows: the restored picker closes. */
    @Test
    public void thePickerShownWhenTheScreenIsRecreatedCloses() throws Exception {
        LocalServer.start();
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        Role member = new Role(1, "Member", "Member", 11);
        // The dialog is shown straight from a bare activity, with one role both as the current
        // role and as the only choice.
        UserRelTypePickerDialog.Companion.newInstance(member, Collections.singletonList(member), Collections.emptyList(), true,
                picked -> Unit.INSTANCE).showDialogFrom(controller.get());
        // Idling commits the dialog's transaction before recreation, so a restored picker would
        // exist if it were kept.
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Every fragment left after recreation is checked; an empty fragment list passes as well.
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            assertFalse("no picker", fragment instanceof UserRelTypePickerDialog);
        }
    }
}
