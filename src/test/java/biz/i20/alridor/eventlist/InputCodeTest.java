/*
 * Drives the event code screen against the local test server. A first code must bring up a dialog
 * with the refusal text. A second code, typed in lower case with padding spaces, must then leave a
 * current server in the storage. The dialog is dismissed before the second try, so the later
 * checks read only the storage and not a leftover window.
 */
package biz.i20.alridor.eventlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import biz.alridor.ids.ViewIds;
import biz.i20.alridor.saas.SaasServerInfoStorage;
import biz.i20.alridor.saas.instance.ZalveroInstance;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tools.LocalServer;

/** The event code screen (INPUT_CODE): a wrong code is refused with its message, the right one (any case) enters that event's space. */
@RunWith(RobolectricTestRunner.class)
public class InputCodeTest {

    @Test
    public void aWrongCodeIsRefusedAndTheRightOneEntersTheSpace() throws Exception {
        LocalServer.start();
        ScreenActivity screen = LocalServer.openScreen(LocalServer.component("INPUT_CODE"));
        EditText code = screen.findViewById(ViewIds.code_input);

        // The same EditText serves both tries, and setText replaces the earlier entry before each
        // click.
        code.setText("COFFEE");
        screen.findViewById(ViewIds.send_code).performClick();
        assertTrue("the wrong code's message", LocalServer.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && LocalServer.shown(dialog.getWindow().getDecorView(), TextView.class, "The event code is wrong") != null;
        }));
        ShadowDialog.getLatestDialog().dismiss();

        // The padding and lower case are part of the case: " tea " must end up stored as "TEA",
        // which the last assertion checks.
        code.setText(" tea ");
        screen.findViewById(ViewIds.send_code).performClick();
        assertTrue("the space is entered", LocalServer.await(() -> SaasServerInfoStorage.INSTANCE.hasCurrentServer()));
        // The entered instance is read as the first stored server.
        ZalveroInstance entered = SaasServerInfoStorage.INSTANCE.getServers().get(0);
        assertEquals(1, entered.getId());
        assertEquals("TEA", entered.getEventCode());
    }
}
