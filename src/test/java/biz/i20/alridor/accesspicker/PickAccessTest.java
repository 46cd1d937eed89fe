package biz.i20.alridor.accesspicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.data.permission.Permission;

import biz.alridor.ids.R;
import biz.i20.alridor.access.list.AccessItem;
import biz.i20.alridor.access.list.AccessItemViewHolder;
import biz.i20.alridor.access.list.ChannelWorkshopAccessItemVm;
import biz.i20.alridor.binding.ActionIconBinding;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.binding.RatingsBinding;
import biz.i20.alridor.binding.ScrollBinding;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.wrapper.ScreenModel;

import com.google.gson.JsonObject;
import com.mikepenz.fastadapter.FastAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import tools.LocalServer;

/**
 * The access picker (PICK_ACCESS_COMPONENT) from a new channel's access list: done stays off until
 * somebody is picked; all roles picked, done hands the access back to the list, where it shows as a row,
 * and the channel is created with it; a second pick of the same operation keeps one row, the row reopens the
 * picker on its access and its remove icon takes it away; an access of another operation for one chosen role
 * is a row of its own, and the channel is created with it alone.
 */
@RunWith(RobolectricTestRunner.class)
public class PickAccessTest {

    static ScreenActivity workshop;
    static ScrollBinding channel;

    /** A new channel's workshop (opened as the app opens a screen: the picker hands its pick to the screen before it on the navigation line) and its access picker, opened from the access list. */
    static ScreenActivity openPicker() throws Exception {
        LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        SessionManager.Companion.getOrCreate();
        ScreenModel newChannel = new ScreenModel("content");
        newChannel.addComponent("content", LocalServer.component("CHANNEL_WORKSHOP_COMPONENT"), false);
        workshop = ScreenHost.open(Robolectric.buildActivity(Activity.class).setup().get(), NavigationActions.instance.nextWithPayload(newChannel));
        channel = DataBindingUtil.findBinding(workshop.findViewById(R.id.scroll));
        channel.accessesSection.emptyText.performClick();
        return nextPicker();
    }

    /** The access picker the workshop started last. */
    static ScreenActivity nextPicker() throws Exception {
        assertTrue(LocalServer.await(() -> shadowOf(workshop).peekNextStartedActivity() != null));
        return Robolectric.buildActivity(ScreenActivity.class, shadowOf(workshop).getNextStartedActivity()).setup().get();
    }

    /** The dialog a row of the picker opened. */
    static DialogFragment dialog(ScreenActivity picker) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment shown = null;
        for (Fragment fragment : picker.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog().isShowing()) shown = (DialogFragment) fragment;
        }
        return shown;
    }

    /** Creates the channel of this name from the workshop and returns it as the server keeps it. */
    static JsonObject createChannel(String name) throws Exception {
        LocalServer.shown(workshop.getWindow().getDecorView(), EditText.class, workshop.getString(R.string.component_channel_workshop_title_hint)).setText(name);
        assertTrue(LocalServer.await(channel.buttons.positiveButton::isEnabled));
        channel.buttons.positiveButton.performClick();
        JsonObject[] created = new JsonObject[1];
        assertTrue(LocalServer.await(() -> (created[0] = channelNamed(name)) != null));
        return created[0];
    }

    @Test
    public void anAccessForAllRolesIsPickedIntoTheChannelsListAndRemoved() throws Exception {
        ScreenActivity picker = openPicker();
        View done = picker.getWindow().getDecorView().findViewWithTag("ICON_DONE_TAG");
        assertFalse(done.isEnabled());
        pickAllRoles(picker);
        assertTrue(LocalServer.await(() -> channel.accessesSection.list.getAdapter().getItemCount() == 1));

        // a second access with the same operation replaces the first: one row stays
        RecyclerView list = channel.accessesSection.list;
        RolePickerAccessModel first = accessOf(list);
        assertEquals(PickAccessComponent.Companion.getOperators().get(0).getMachineName(), first.getOperation());
        channel.accessesSection.emptyText.performClick();
        pickAllRoles(nextPicker());
        assertTrue(LocalServer.await(() -> list.getAdapter().getItemCount() == 1 && accessOf(list) != first));

        // another operation (its dialog) and one chosen role (the switch left on): a second row, whose access carries them
        channel.accessesSection.emptyText.performClick();
        ScreenActivity other = nextPicker();
        RatingsBinding otherForm = DataBindingUtil.getBinding((View) other.findViewById(R.id.header).getParent());
        otherForm.headerPart.getRoot().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView operations = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int write = PickAccessComponent.Companion.getOperators().indexOf(Permission.WRITE);
        operations.performItemClick(operations.getAdapter().getView(write, null, operations), write, write);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(other.getString(R.string.operator_write), otherForm.headerPart.value.getText().toString());
        otherForm.secondRatingPart.getRoot().performClick();
        DialogFragment roles = dialog(other);
        CheckedTextView member = LocalServer.shown(roles.getDialog().getWindow().getDecorView(), CheckedTextView.class, "Member");
        member.performClick();
        roles.getDialog().findViewById(R.id.accept).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("member", otherForm.secondRatingPart.value.getText().toString());
        other.getWindow().getDecorView().findViewWithTag("ICON_DONE_TAG").performClick();
        assertTrue("a row of its own", LocalServer.await(() -> list.getAdapter().getItemCount() == 2));

        // the row opens the picker on its access (all roles, done on at once)
        // Robolectric runs no layout pass here: the list is laid out as its window would
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        row.itemView.performClick();
        ScreenActivity onRow = nextPicker();
        RatingsBinding form = DataBindingUtil.getBinding((View) onRow.findViewById(R.id.header).getParent());
        assertEquals(onRow.getString(R.string.all_roles), form.secondRatingPart.value.getText().toString());
        assertTrue(onRow.getWindow().getDecorView().findViewWithTag("ICON_DONE_TAG").isEnabled());
        onRow.finish();

        // its remove icon takes the row away
        ((ActionIconBinding) ((AccessItemViewHolder) row).getBinding()).icon.performClick();
        assertTrue(LocalServer.await(() -> list.getAdapter().getItemCount() == 1));

        // the channel is created with that access alone (the removed one is gone)
        JsonObject created = createChannel("Tasting notes");
        assertEquals(created.toString(), 1, created.getAsJsonArray("access").size());
        JsonObject access = created.getAsJsonArray("access").get(0).getAsJsonObject();
        assertEquals("write", access.get("operation").getAsString());
        assertEquals("[8010]", access.get("roles").toString());
        assertFalse(access.get("allRoles").getAsBoolean());
    }

    /** The picker re-created (a change of language or night mode) while its role dialog shows: the restored dialog closes. */
    @Test
    public void theRoleDialogShownWhenThePickerIsRecreatedCloses() throws Exception {
        openPicker().finish();
        channel.accessesSection.emptyText.performClick();
        assertTrue(LocalServer.await(() -> shadowOf(workshop).peekNextStartedActivity() != null));
        ActivityController<ScreenActivity> controller = Robolectric.buildActivity(ScreenActivity.class, shadowOf(workshop).getNextStartedActivity()).setup();
        RatingsBinding form = DataBindingUtil.getBinding((View) controller.get().findViewById(R.id.header).getParent());
        form.secondRatingPart.getRoot().performClick();
        assertTrue(dialog(controller.get()) != null);
        controller.recreate();
        assertNull(dialog(controller.get()));
    }

    /** With the role picker's switch off (no restriction to chosen roles) done hands the access back. */
    private static void pickAllRoles(ScreenActivity picker) {
        View done = picker.getWindow().getDecorView().findViewWithTag("ICON_DONE_TAG");
        RatingsBinding form = DataBindingUtil.getBinding((View) picker.findViewById(R.id.header).getParent());
        form.secondRatingPart.getRoot().performClick();
        DialogFragment roles = dialog(picker);
        roles.getDialog().findViewById(R.id.checker).performClick();
        roles.getDialog().findViewById(R.id.accept).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(picker.getString(R.string.all_roles), form.secondRatingPart.value.getText().toString());
        assertTrue(done.isEnabled());
        done.performClick();
    }

    /** The access of the list's first row. */
    private static RolePickerAccessModel accessOf(RecyclerView list) {
        return ((ChannelWorkshopAccessItemVm) ((FastAdapter<AccessItem>) list.getAdapter()).getItem(0).getModel()).getAccessModel();
    }

    private static JsonObject channelNamed(String name) {
        for (JsonObject channel : ZalveroApiManager.Companion.getInstance().getChannels().blockingGet().getData()) {
            if (channel.has("name") && name.equals(channel.get("name").getAsString())) return channel;
        }
        return null;
    }
}
