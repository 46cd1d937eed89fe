/*
 * Tests the debug menu that a ScreenActivity shows while DebugPrefs' debug flag is on. It covers
 * the clock, the list that opens a component directly, and the reset that restarts at
 * LaunchScreenActivity. It also covers the settings sheet, whose controls override SettingsManager
 * values until they are reset or cleared. Each test prepares its own host through ScreenHost and
 * opens a Home screen with its own id. Views are found by text or hint through a depth-first walk,
 * and the sheet's controls are polled for with LocalServer.await before use.
 */
package biz.i20.alridor.ui.activity.screen.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import biz.i20.alridor.action.queue.ScreenNavigator;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.session.ActivityNavigator;
import biz.i20.alridor.session.DebugPrefs;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.LaunchScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import tools.LocalServer;

/** The debug menu of a screen while the debug flag is on: the clock, a component opened directly, the reset; the settings sheet's overrides, a cleared number field dropping its own. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DebugMenuTest {

    /** The view under view whose text matches the pattern, or null. */
    private static TextView text(View view, String pattern) {
        // Checks the view itself first, then each child in order, so the first match in layout
        // order wins. matches needs the whole text to fit the pattern, so a plain label finds only
        // that exact text.
        if (view instanceof TextView && ((TextView) view).getText().toString().matches(pattern)) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = text(((ViewGroup) view).getChildAt(i), pattern);
            if (found != null) return found;
        }
        return null;
    }

    /** The text field under view whose hint is the given one, or null. */
    private static EditText field(View view, String hint) {
        // String.valueOf turns a null hint into "null", so a field without a hint is skipped
        // rather than throwing.
        if (view instanceof EditText && hint.equals(String.valueOf(((EditText) view).getHint()))) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i), hint);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps "Edit settings" and gives the settings sheet's content. */
    private static View openSettings(ScreenActivity screen) {
        // The click shows the sheet as a fragment tagged "settings". Idling lets the fragment
        // transaction commit before the lookup; without it the lookup would give null.
        text(screen.getWindow().getDecorView(), "Edit settings").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("settings");
        return sheet.getDialog().getWindow().getDecorView();
    }

    @Test
    public void theMenuShowsTheClockOpensAComponentAndResetsTheApp() throws Exception {
        Activity starter = ScreenHost.prepare();
        // The flag is set before the screen opens, so the screen is built with its debug menu.
        DebugPrefs.INSTANCE.setDebug(true);
        ScreenActivity screen = ScreenHost.open(starter, NavigationActions.instance.nextWithPayload(ScreenHost.textScreen("Home", 11110)));
        // The screen is registered with ActivityNavigator before the reset below, which is
        // asserted to finish it.
        ActivityNavigator.INSTANCE.addActivity(screen);
        View root = screen.getWindow().getDecorView();
        // The pattern accepts any two-digit hours and minutes, so the check does not depend on the
        // current time.
        assertNotNull("the clock", text(root, "\\d\\d:\\d\\d"));

        text(root, "Launch component directly").performClick();
        AlertDialog pick = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 2 of the list, with id 2, is the entry the next assertions expect to open a
        // "settings" component.
        pick.getListView().performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(ScreenActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("settings", ScreenNavigator.INSTANCE.getTopLine().getCurrentAction().getArgs().getType());

        text(root, "Reset app").performClick();
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(LaunchScreenActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theSettingsSheetOverridesASettingUntilItsResetButton() throws Exception {
        Activity starter = ScreenHost.prepare();
        DebugPrefs.INSTANCE.setDebug(true);
        SettingsManager settings = SettingsManager.Companion.getCurrent();
        // The stored value is false, so reading true after the toggle can only come from the
        // override.
        settings.setShowGuide(false);
        ScreenActivity screen = ScreenHost.open(starter, NavigationActions.instance.nextWithPayload(ScreenHost.textScreen("Home", 11111)));

        View content = openSettings(screen);
        // The sheet's controls may not exist yet, so the test polls until the control labelled
        // isShowGuide appears.
        assertTrue(LocalServer.await(() -> text(content, "isShowGuide") != null));
        ((CompoundButton) text(content, "isShowGuide")).setChecked(true);
        assertTrue("overridden", settings.isShowGuide());

        // The reset drops every override, and the getter gives the stored false again.
        text(content, "Reset all to defaults").performClick();
        assertFalse("the stored value again", settings.isShowGuide());
    }

    @Test
    public void aNumberFieldOfTheSettingsSheetClearedDropsItsOverride() throws Exception {
        Activity starter = ScreenHost.prepare();
        DebugPrefs.INSTANCE.setDebug(true);
        SettingsManager settings = SettingsManager.Companion.getCurrent();
        ScreenActivity screen = ScreenHost.open(starter, NavigationActions.instance.nextWithPayload(ScreenHost.textScreen("Home", 11112)));

        View content = openSettings(screen);
        assertTrue(LocalServer.await(() -> field(content, "POLLS_REPEAT_TIME") != null));
        EditText field = field(content, "POLLS_REPEAT_TIME");
        field.setText("45");
        // The field writes its value when it loses focus, so the focus listener is called directly
        // with false.
        field.getOnFocusChangeListener().onFocusChange(field, false);
        assertEquals(45, settings.getPollsRepeatTime());
        // Clearing the text removes the override, so the setting falls back to its default of 30.
        field.setText("");
        field.getOnFocusChangeListener().onFocusChange(field, false);
        assertEquals("the default again", 30, settings.getPollsRepeatTime());
        EditText channel = field(content, "defaultPostChannel");
        // For this text setting, clearing the field makes the getter give null, not an empty
        // string.
        channel.setText("");
        channel.getOnFocusChangeListener().onFocusChange(channel, false);
        assertEquals(null, settings.getDefaultPostChannel());
    }
}
