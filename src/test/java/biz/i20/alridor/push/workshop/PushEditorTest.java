/*
 * Drives the push editor through a full list-to-server round trip against a local stub server,
 * using the Robolectric main looper and the stub server's stored state as the source of truth. The
 * helper editorFromMenu walks from a row's text to its actions button, clicks a popup menu item,
 * and builds the editor activity from the recorded intent. The form helper then reaches the
 * editor's data-bound fields. The single test shares one push list activity and one server state
 * across a duplicate pass and an edit pass, so the baseline push count and the order of intent
 * consumption matter between the two.
 */
package biz.i20.alridor.push.workshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tools.LocalServer.find;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import biz.alridor.ids.R;
import biz.i20.alridor.a0.c.b.j2.option.addressee.AddresseeFragment;
import biz.i20.alridor.binding.ActionButtonsBinding;
import biz.i20.alridor.binding.ProfileFormBinding;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.wrapper.ScreenModel;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * The push editor (PUSH_WORKSHOP) from a push list row's menu: duplicate opens it with the push's text
 * and addressees; choosing roles where a user is chosen warns first, then replaces the user; send
 * makes a new push (POST pushes). Edit opens it on the push and stores the changed text and a user picked as
 * its addressee (PUT pushes/{id}).
 */
@RunWith(RobolectricTestRunner.class)
public class PushEditorTest {

    /** Picks the menu item of the row showing text, and opens the editor screen it starts. */
    private static ScreenActivity editorFromMenu(ScreenActivity list, String text, int item) throws InterruptedException {
        // Precondition: the row text must already be on screen, which callers ensure by awaiting
        // it; the loop then climbs parents until it reaches the view that holds the row's actions
        // button.
        View row = LocalServer.shown(list.getWindow().getDecorView(), TextView.class, text);
        while (row.findViewById(R.id.actions) == null) row = (View) row.getParent();
        row.findViewById(R.id.actions).performClick();
        // Idling the main looper lets the popup menu post and show before its window is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        // Items are matched by the string value of each adapter item against the resource label,
        // so the adapter's items must render to exactly that label; every matching position is
        // clicked.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (String.valueOf(menu.getAdapter().getItem(i)).equals(list.getString(item))) menu.performItemClick(null, i, i);
        }
        // peek leaves the intent in place, so this only waits for the menu click to start a
        // screen.
        assertTrue(LocalServer.await(() -> shadowOf(list).peekNextStartedActivity() != null));
        // getNextStartedActivity consumes the intent, so a later call waits for a fresh one rather
        // than reopening this editor; setup drives the activity through create, start and resume.
        return Robolectric.buildActivity(ScreenActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    private static ProfileFormBinding form(ScreenActivity editor) {
        // The editor's form is bound as a ProfileFormBinding on the scrollable area, which gives
        // typed access to title, save and option rows.
        return DataBindingUtil.findBinding(editor.findViewById(R.id.scrollable_area));
    }

    @Test
    public void aPushIsDuplicatedAndAnotherEdited() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signIn("sam@example.org", "sam-password");
        LocalServer.importProject();
        // Seeds two roles for the role picker; only their names appear in it, and the stored push
        // is later expected to carry the id 8161 of "Hosts", not its fullId 18161.
        SettingsManager.Companion.getCurrent().put("ROLES", "[{\"id\":8160,\"name\":\"Guests\",\"machineName\":\"guest\",\"fullId\":18160},"
                + "{\"id\":8161,\"name\":\"Hosts\",\"machineName\":\"host\",\"fullId\":18161}]");
        // a planned push without e-mail or token addressees whose time has passed: one the editor lets edit
        server.getState().putEntity("push", JsonParser.parseString(
                "{\"id\": 9901, \"message\": \"Tea fair\", \"status\": \"planned\", \"fixedDate\": 1796256000}").getAsJsonObject());
        // Baseline for two checks: the duplicate must add exactly one push and the edit must add
        // none.
        int before = server.getState().entities("push").size();
        // The session is created before the list opens so the push manager can load from the
        // signed-in account.
        SessionManager.Companion.getOrCreate();
        ScreenModel pushes = new ScreenModel("content");
        pushes.addComponent("content", LocalServer.component("pushManager"), false);
        ScreenActivity list = ScreenHost.open(Robolectric.buildActivity(Activity.class).setup().get(), NavigationActions.instance.nextWithPayload(pushes));
        View root = list.getWindow().getDecorView();
        // Both rows must be visible before editorFromMenu runs, since it starts from each row's
        // text view.
        assertTrue(LocalServer.await(() -> LocalServer.shown(root, TextView.class, "Tea tasting tonight at seven") != null
                && LocalServer.shown(root, TextView.class, "Tea fair") != null));

        ScreenActivity copying = editorFromMenu(list, "Tea tasting tonight at seven", R.string.duplicate);
        ProfileFormBinding duplicate = form(copying);
        assertEquals("Tea tasting tonight at seven", duplicate.title.getText().toString());
        // The save button labelled as send marks the duplicate as a new push rather than an
        // update.
        assertEquals(list.getString(R.string.send_push), duplicate.save.getText().toString());

        // addressees: the push goes to a user; choosing roles instead warns first, then replaces the user
        duplicate.optionAddressee.getRoot().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Stays null if no AddresseeFragment was added after the idle; the last match found wins.
        ActionButtonsBinding addressees = null;
        for (Fragment fragment : copying.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AddresseeFragment) addressees = DataBindingUtil.getBinding(fragment.getView());
        }
        addressees.optionRole.getRoot().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is taken as the warning, so no other dialog may open between the click
        // and this line.
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(LocalServer.shown(warning.getWindow().getDecorView(), TextView.class, list.getString(R.string.alert_single_option)) != null);
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View roles = null;
        for (Fragment fragment : copying.getSupportFragmentManager().getFragments()) {
            // The role picker is found as the last DialogFragment, and its dialog's window is
            // searched for choices.
            if (fragment instanceof DialogFragment) roles = ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
        }
        LocalServer.shown(roles, CheckedTextView.class, "Hosts").performClick();
        find(roles, Button.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The addressee screen's save hands the chosen role back to the editor form before the
        // push is sent.
        addressees.save.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        duplicate.save.performClick();
        assertTrue(LocalServer.await(() -> server.getState().entities("push").size() == before + 1));
        List<JsonObject> stored = server.getState().entities("push");
        // The new push is read as the last entity, relying on the stub server appending in
        // creation order.
        JsonObject copy = stored.get(stored.size() - 1);
        assertEquals("Tea tasting tonight at seven", copy.get("message").getAsString());
        // The fixed send time is expected to carry over to the copy, compared in epoch seconds.
        assertEquals(1893456000L, copy.get("fixedDate").getAsLong());
        assertEquals(8161, copy.getAsJsonArray("rids").get(0).getAsInt());
        // No uids remain, which shows that choosing roles replaced the user addressee instead of
        // adding to it.
        assertFalse(copy.has("uids"));
        // The source push keeps its planned status, so duplicating leaves the original untouched.
        assertEquals("planned", server.getState().entity("push", 4301).get("status").getAsString());

        // Works on the same list because the duplicate's intent was already consumed.
        ScreenActivity editing = editorFromMenu(list, "Tea fair", R.string.edit);
        ProfileFormBinding edit = form(editing);
        assertEquals("Tea fair", edit.title.getText().toString());
        assertEquals(list.getString(R.string.update), edit.save.getText().toString());
        edit.title.setText("Tea fair on Sunday");
        // addressees by user: the users option's picker picks Leaf Lee
        edit.optionAddressee.getRoot().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ActionButtonsBinding byUser = null;
        for (Fragment fragment : editing.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AddresseeFragment) byUser = DataBindingUtil.getBinding(fragment.getView());
        }
        byUser.optionSpecial.getRoot().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        View users = picker.getWindow().getDecorView();
        // The user list loads asynchronously, so the named row is awaited before it is clicked.
        assertTrue(LocalServer.await(() -> LocalServer.shown(users, TextView.class, "Leaf Lee") != null));
        View row = LocalServer.shown(users, TextView.class, "Leaf Lee");
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        byUser.save.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        edit.save.performClick();
        // The PUT is detected by the stored message changing, since the entity count does not
        // change on an edit.
        assertTrue(LocalServer.await(() -> "Tea fair on Sunday".equals(server.getState().entity("push", 9901).get("message").getAsString())));
        // Exactly one user id is stored, and rids is dropped: picking a user replaces any role
        // addressees.
        assertEquals("[6001]", server.getState().entity("push", 9901).get("uids").toString());
        assertFalse(server.getState().entity("push", 9901).has("rids"));
        // Still one more than the baseline, so the edit updated push 9901 in place rather than
        // creating a push.
        assertEquals(before + 1, server.getState().entities("push").size());
    }
}
