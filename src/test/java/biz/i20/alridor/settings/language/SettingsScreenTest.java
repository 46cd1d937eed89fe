/*
 * Seeds two stored flags, starts the stub server with no one signed in, and opens the settings
 * action from a prepared starter. The test takes the SwitchesBinding from the first child of the
 * screen's first component. It checks the labels, the checked states and the hidden notify switch,
 * clicks two switches and reads the flags back from the same store. It then clicks the language
 * row and expects a SingleChoiceDialog as the newest fragment. Finally it signs in while the
 * screen is open, waits for the notify switch to show, and follows the guide button to a screen
 * with three pages.
 */
package biz.i20.alridor.settings.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import biz.alridor.ids.R;

import biz.i20.alridor.application.ZalveroApplication;
import biz.i20.alridor.binding.SwitchesBinding;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.settings.SettingsPreferences;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.alridor.util.SingleChoiceDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import tools.LocalServer;

/** The settings screen: its labelled switches show and change the stored settings, the language row opens the picker;
 * signed in, the event notification switch shows; the guide button opens the guide. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsScreenTest {

    private Activity starter;

    @Before
    public void setUp() throws Exception {
        starter = ScreenHost.prepare();
    }

    @Test
    public void theSwitchesShowAndChangeTheStoredSettingsAndTheLanguageRowOpensThePicker() throws Exception {
        // Starting the server before the screen opens means the screen first binds with no
        // session.
        LocalServer.start(); // nobody signed in yet
        SettingsPreferences store = ZalveroApplication.Companion.getStorage();
        // The two flags are seeded to opposite values, so each switch's starting state and its
        // toggle both show: push goes from on to off, calendar from off to on.
        store.setPushNotificationsEnabled(true);
        store.setEventToCalendarEnabled(false);

        ScreenActivity activity = ScreenHost.open(starter, NavigationActions.instance.settingsAction());
        // The binding is reached through the component tree: the settings screen's first
        // component, then that component's first child, whose view was built with data binding.
        View view = activity.getCurrentComponent().getComponents().get(0).getComponents().get(0).getView();
        SwitchesBinding binding = DataBindingUtil.getBinding(view);
        // Idling lets the binding apply its pending values before the label and checked-state
        // reads.
        ShadowLooper.idleMainLooper();

        // Joining the four labels with "|" checks them all in one assertion and shows every label
        // when it fails.
        assertEquals("the controls' labels", "Enable push notifications|Notify about events|Add events to calendar|Guide", binding.switchPublicity.getText()
                + "|" + binding.switchNotify.getText() + "|" + binding.switchOther.getText() + "|" + binding.guideBtn.getText());
        assertTrue(binding.switchPublicity.isChecked());
        assertFalse(binding.switchOther.isChecked());
        assertEquals("signed out: no event notifications", View.GONE, binding.switchNotify.getVisibility());

        binding.switchPublicity.performClick();
        binding.switchOther.performClick();
        // Each click writes to the store at once; the flags are read back without idling the
        // looper.
        assertFalse(store.isPushNotificationsEnabled());
        assertTrue(store.isEventToCalendarEnabled());

        binding.container.performClick();
        ShadowLooper.idleMainLooper();
        // The last fragment in the manager's list is the one most recently added, which is where
        // the dialog opened by the row click ends up.
        Fragment picker = activity.getSupportFragmentManager().getFragments().get(activity.getSupportFragmentManager().getFragments().size() - 1);
        assertTrue(picker instanceof SingleChoiceDialog);

        // signed in on the open screen: the event notification switch shows; the guide button opens the guide's slides
        LocalServer.signIn("demo@example.org", "demo-password");
        // Signing in happens after the screen is bound, so the switch can only show because the
        // open screen reacts to the session change.
        assertTrue("signed in: event notifications", LocalServer.awaitInStep(() -> binding.switchNotify.getVisibility() == View.VISIBLE));
        // Drains any intent queued earlier, so the next getNextStartedActivity returns the one the
        // guide button starts.
        shadowOf(activity).getNextStartedActivity();
        binding.guideBtn.performClick();
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the guide button opened a screen", guide);
        ScreenActivity guideScreen = Robolectric.buildActivity(ScreenActivity.class, guide).setup().get();
        // The guide screen's pager adapter must report three pages.
        assertEquals(3, ((ViewPager) guideScreen.findViewById(R.id.pager)).getAdapter().getCount());
    }
}
