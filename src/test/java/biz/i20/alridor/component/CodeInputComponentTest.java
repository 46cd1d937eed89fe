/*
 * Sets an event code and a saved start screen, then opens the start screen and expects the code
 * screen in its place. A wrong code leaves the code required and shows a dialog. The right code,
 * padded with spaces, is stored trimmed and puts the start screen on top of the navigator.
 */
package biz.i20.alridor.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import biz.alridor.ids.ViewIds;
import biz.i20.alridor.action.queue.ScreenNavigator;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.session.SessionCodeManager;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The event code: while the project asks for one, any screen opens the code screen (its Send and Cancel buttons named); the right code lets the user in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CodeInputComponentTest {

    /**
     * Created fresh for each test in setUp and used as the parent for opening screens.
     */
    private Activity starter;

    @Before
    public void setUp() throws Exception {
        starter = ScreenHost.prepare();
    }

    @Test
    public void aWrongCodeIsRefusedAndTheRightOneOpensTheStartScreen() {
        SettingsManager settings = SettingsManager.Companion.getCurrent();
        settings.put("EVENT_CODE", "TEA42");
        // A minimal start screen: one text component in its content, saved under version 71.
        ScreenModel start = new ScreenModel("content");
        start.setVersion(71);
        ViewComponentObject text = new ViewComponentObject();
        text.setType("text");
        start.addComponent("content", text);
        start.save();
        // The defaults carry the same version, 71, as the saved start screen.
        settings.getStorage().setDefaults(71, "", 0);

        ScreenActivity screen = ScreenHost.open(starter, NavigationActions.instance.nextWithPayload(start));
        // The screen that opens is the code input, not the start screen, because a code is
        // required.
        assertEquals("REQUIRED_INPUT_CODE", screen.getCurrentComponent().getScreenObject().getType());
        EditText input = screen.findViewById(ViewIds.code_input);
        assertNotNull(input);
        assertEquals("the buttons' labels", "Send|Cancel", ((TextView) screen.findViewById(ViewIds.send_code)).getText() + "|"
                + ((TextView) screen.findViewById(ViewIds.cancel)).getText());

        input.setText("TEA41");
        screen.findViewById(ViewIds.send_code).performClick();
        assertNotNull("the wrong code shows an error", ShadowDialog.getLatestDialog());
        assertTrue(SessionCodeManager.Companion.getCurrent().isCodeRequired());

        // Spaces around the code are expected to be trimmed; the stored code below is exactly
        // TEA42.
        input.setText(" TEA42 ");
        screen.findViewById(ViewIds.send_code).performClick();
        assertEquals("TEA42", SessionCodeManager.Companion.getCurrent().getEnteredCode());
        // The navigator's top action now points at the start screen's model.
        assertEquals(start.getModelId(), ScreenNavigator.INSTANCE.getTopLine().getCurrentAction().getArgs().getModelId());
    }
}
