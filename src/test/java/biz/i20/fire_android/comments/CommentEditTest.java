package biz.i20.fire_android.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.navigation.screens.BroadcastScreen;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.fire_android.broadcast.label2.BroadcastOnlineFragment;
import biz.talretix.fire_android.R;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import stubserver.AppServer;
import tools.LocalServer;

/** Editing a comment on the broadcast screen's online comment list (act 101, signed in to the fire API as the demo user). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommentEditTest {

    @Test
    public void theUsersOwnCommentIsEditedThroughItsMenu() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signInFire(server);
        int id = server.getState().addLabel(JsonParser.parseString(
                "{\"act_id\":101,\"profile_id\":1,\"position\":60,\"emoji\":\"clap\",\"comment\":\"Fisrt cup\"}").getAsJsonObject()).get("id").getAsInt();
        ScreenActivity screen = LocalServer.openScreen(BroadcastScreen.FACTORY.createArguments(101, null));
        assertTrue(LocalServer.await(() -> online(screen) != null));
        RecyclerView list = online(screen).getView().findViewById(R.id.list);
        assertTrue(LocalServer.awaitInStep(() -> LocalServer.shown(list, TextView.class, "Fisrt cup") != null));

        // the own comment's more-actions button, its menu's edit entry, the new text saved
        View more = list.findViewById(R.id.commentSettings);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        org.robolectric.Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_act_edit));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.comment);
        assertEquals("Fisrt cup", input.getText().toString());
        input.setText("First cup");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // the server holds the new text and the list shows it in place of the old
        assertTrue(LocalServer.await(() -> "First cup".equals(server.getState().findLabel(id).get("comment").getAsString())));
        assertTrue(LocalServer.awaitInStep(() -> LocalServer.shown(list, TextView.class, "First cup") != null));
        assertTrue(LocalServer.shown(list, TextView.class, "Fisrt cup") == null);
    }

    private static BroadcastOnlineFragment online(ScreenActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (f instanceof BroadcastOnlineFragment) return (BroadcastOnlineFragment) f;
        return null;
    }
}
