package biz.i20.alridor.settings.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The settings screen: its switches show and change the stored settings, the language row opens the picker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsScreenTest {

    private Activity starter;

    @Before
    public void setUp() throws Exception {
        starter = ScreenHost.prepare();
    }

    @Test
    public void theSwitchesShowAndChangeTheStoredSettingsAndTheLanguageRowOpensThePicker() {
        SettingsPreferences store = ZalveroApplication.Companion.getStorage();
        store.setPushNotificationsEnabled(true);
        store.setEventToCalendarEnabled(false);

        ScreenActivity activity = ScreenHost.open(starter, NavigationActions.instance.settingsAction());
        View view = activity.getCurrentComponent().getComponents().get(0).getComponents().get(0).getView();
        SwitchesBinding binding = DataBindingUtil.getBinding(view);
        ShadowLooper.idleMainLooper();

        assertTrue(binding.switchPublicity.isChecked());
        assertFalse(binding.switchOther.isChecked());
        assertEquals("signed out: no event notifications", View.GONE, binding.switchNotify.getVisibility());

        binding.switchPublicity.performClick();
        binding.switchOther.performClick();
        assertFalse(store.isPushNotificationsEnabled());
        assertTrue(store.isEventToCalendarEnabled());

        binding.container.performClick();
        ShadowLooper.idleMainLooper();
        Fragment picker = activity.getSupportFragmentManager().getFragments().get(activity.getSupportFragmentManager().getFragments().size() - 1);
        assertTrue(picker instanceof SingleChoiceDialog);
    }
}
