package biz.i20.alridor.push.workshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import biz.alridor.ids.R;
import biz.i20.alridor.binding.ProfileFormBinding;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * The push editor (PUSH_WORKSHOP) creating a push: send stays off until there is a text; sending
 * stores a planned push with that text and a send time for everybody (POST pushes).
 */
@RunWith(RobolectricTestRunner.class)
public class PushWorkshopTest {

    @Test
    public void aWrittenPushIsCreatedOnTheServer() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signIn("sam@example.org", "sam-password");
        int before = server.getState().entities("push").size();
        ScreenActivity screen = LocalServer.openScreen(PushWorkshopView.Factory.createArgs(null, 1));
        ProfileFormBinding editor = DataBindingUtil.findBinding(screen.findViewById(R.id.scrollable_area));
        View send = editor.save;
        assertEquals(screen.getString(R.string.send_push), editor.save.getText().toString());
        assertFalse(send.isEnabled());

        editor.title.setText("Tea quiz starts in ten minutes");
        assertTrue(send.isEnabled());
        send.performClick();

        assertTrue(LocalServer.await(() -> server.getState().entities("push").size() == before + 1));
        List<JsonObject> pushes = server.getState().entities("push");
        JsonObject created = pushes.get(pushes.size() - 1);
        assertEquals("Tea quiz starts in ten minutes", created.get("message").getAsString());
        assertEquals("planned", created.get("status").getAsString());
        assertTrue(created.get("fixedDate").getAsLong() > 0);
        assertTrue(created.get("pushAll").getAsBoolean());
    }
}
