package biz.i20.alridor.push.workshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import biz.alridor.ids.R;
import biz.i20.alridor.binding.ProfileFormBinding;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;

import com.google.gson.JsonObject;

import java.util.List;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * The push editor (PUSH_WORKSHOP) creating a push, opened by the push manager's add button: send stays off until there is a text; sending
 * stores a planned push with that text and the send time picked with "send now" off, for everybody (POST pushes).
 */
@RunWith(RobolectricTestRunner.class)
public class PushWorkshopTest {

    private static <T extends Dialog> T latest(Class<T> type) throws InterruptedException {
        LocalServer.await(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aWrittenPushIsCreatedOnTheServer() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signIn("sam@example.org", "sam-password");
        int before = server.getState().entities("push").size();
        // the push manager's add button on a fresh start (no channel list loaded yet) opens the editor
        ScreenActivity list = LocalServer.openScreen(LocalServer.component("pushManager"));
        ViewGroup add = list.findViewById(R.id.floating_btn_menu);
        assertTrue(LocalServer.await(() -> add.getChildCount() > 0));
        add.getChildAt(add.getChildCount() - 1).performClick();
        assertTrue(LocalServer.await(() -> shadowOf(list).peekNextStartedActivity() != null));
        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ProfileFormBinding editor = DataBindingUtil.findBinding(screen.findViewById(R.id.scrollable_area));
        View send = editor.save;
        assertEquals(screen.getString(R.string.send_push), editor.save.getText().toString());
        assertFalse(send.isEnabled());

        editor.title.setText("Tea quiz starts in ten minutes");
        assertTrue(send.isEnabled());

        // date and time: with "send now" off the date row shows; the picked moment is the send time
        if (editor.optionDate.sendNowSwitcher.isChecked()) editor.optionDate.sendNowSwitcher.performClick();
        assertFalse(editor.optionDate.sendNowSwitcher.isChecked());
        assertTrue(editor.optionDate.optionBody.getRoot().isShown());
        editor.optionDate.optionBody.getRoot().performClick();
        DatePickerDialog date = latest(DatePickerDialog.class);
        date.updateDate(2027, 2, 14);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TimePickerDialog time = latest(TimePickerDialog.class);
        time.updateTime(18, 45);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        send.performClick();

        assertTrue(LocalServer.await(() -> server.getState().entities("push").size() == before + 1));
        List<JsonObject> pushes = server.getState().entities("push");
        JsonObject created = pushes.get(pushes.size() - 1);
        assertEquals("Tea quiz starts in ten minutes", created.get("message").getAsString());
        assertEquals("planned", created.get("status").getAsString());
        assertEquals(LocalDateTime.of(2027, 3, 14, 18, 45).atZone(ZoneId.systemDefault()).toEpochSecond(),
                created.get("fixedDate").getAsLong());
        assertTrue(created.get("pushAll").getAsBoolean());
    }
}
