/*
 * Exercises ScreenActivity through real navigation actions handled by ActionDispatcher: next,
 * replace, back, modal, the start screen's menu setting, the sign-in gate and the update prompt.
 * ScreenHost.prepare clears the store and the navigation lines and sets up the session before each
 * test, so line counts start from zero. Each test reads back the shared state through
 * ScreenNavigator.INSTANCE. Every screen gets its own id from textScreen.
 */
package biz.i20.alridor.ui.activity.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import biz.i20.alridor.action.handler.ActionDispatcher;
import biz.i20.alridor.action.queue.ScreenNavigator;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.navigation.drawer.DrawerController;
import biz.i20.alridor.ui.activity.screen.navigation.none.NoneController;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.ScreenModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The screen host: navigation actions open, replace, stack and close screens in ScreenActivity through the
 * navigation lines, and the project's menu setting picks the controller around the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenActivityTest {

    private Activity starter;

    @Before
    public void setUp() throws Exception {
        starter = ScreenHost.prepare();
    }


    /**
     * A screen counts as shown when three things hold. The current component's screen model must
     * be the expected one. Its view must sit directly in the controller's content container. And
     * isShown must be true, meaning the view and all its ancestors are visible and attached.
     */
    private static void assertShows(ScreenActivity activity, ScreenModel model) {
        assertEquals(model.getModelId(), activity.getCurrentComponent().getScreenObject().getModelId());
        View view = activity.getCurrentComponent().getView();
        assertSame(activity.getNavigationController().getContentContainer(), view.getParent());
        assertTrue(view.isShown());
    }

    @Test
    public void nextOpensAScreenReplaceSwapsItInPlaceAndBackWalksThemBackAndCloses() {
        ScreenModel first = ScreenHost.textScreen("First", 11);
        ScreenModel second = ScreenHost.textScreen("Second", 12);

        ScreenActivity activity = ScreenHost.open(starter, NavigationActions.instance.nextWithPayload(first));
        assertShows(activity, first);
        assertFalse(activity.isModal());

        // replace swaps the component inside the same activity and line, so the line count stays
        // at 1.
        ActionDispatcher.handleAction(activity, NavigationActions.instance.replaceWithPayload(second));
        assertShows(activity, second);
        assertEquals(1, ScreenNavigator.INSTANCE.getLineCount());

        // The first back undoes the replace in the same activity; the second has nothing left to
        // undo, so it closes the activity and drops its line.
        activity.onBackPressed();
        assertShows(activity, first);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(0, ScreenNavigator.INSTANCE.getLineCount());
    }

    @Test
    public void aModalOpensOverTheScreenInItsOwnLineWithACloseButton() {
        ScreenActivity below = ScreenHost.open(starter, NavigationActions.instance.nextWithPayload(ScreenHost.textScreen("Below", 21)));
        ScreenModel dialog = ScreenHost.textScreen("Modal", 22);
        ActionViewModel modal = NavigationActions.instance.nextWithPayload(dialog);
        // Only the action type changes to "modal"; that alone makes the same next action open a
        // new activity on a line of its own.
        modal.setType("modal");

        ScreenActivity top = ScreenHost.open(below, modal);

        assertTrue(top.isModal());
        assertShows(top, dialog);
        // The modal's screen model carries addCloseButton, and false is the fallback if it is
        // absent.
        assertTrue(top.getCurrentComponent().getScreenObject().getBoolean("addCloseButton", false));
        assertEquals(2, ScreenNavigator.INSTANCE.getLineCount());
        // getPreviousScreen looks across lines, so the modal's predecessor is the activity below
        // it.
        assertSame(below, ScreenNavigator.INSTANCE.getPreviousScreen(top));
    }

    @Test
    public void theHamburgerSettingPutsTheDrawerAroundTheStartScreenOnly() {
        ScreenModel menu = ScreenHost.textScreen("Menu", 30);
        SettingsManager settings = SettingsManager.Companion.getCurrent();

        // setDefaults takes the start screen's id, the menu type and the menu screen's version;
        // only the screen with id 31 counts as the start screen.
        settings.getStorage().setDefaults(31, "left", menu.getVersion());
        ScreenActivity drawer = ScreenHost.open(starter, NavigationActions.instance.nextWithPayload(ScreenHost.textScreen("Start", 31)));
        assertTrue(drawer.getNavigationController() instanceof DrawerController);

        // A screen opened from the start screen is not the start screen, so it gets no drawer even
        // though the setting is "left".
        ScreenActivity inner = ScreenHost.open(drawer, NavigationActions.instance.nextWithPayload(ScreenHost.textScreen("Inner", 33)));
        assertTrue("only the start screen shows the menu", inner.getNavigationController() instanceof NoneController);
    }

    @Test
    public void aScreenForSignedInUsersOpensTheSignInScreenWhileSignedOut() {
        ScreenModel records = ScreenHost.textScreen("Records", 41);
        records.putValue("isAuthorizedOnly", true);

        // With no user signed in, the action for a Records screen marked isAuthorizedOnly is sent
        // to a screen whose args hold an "auth" component instead.
        ActionDispatcher.handleAction(starter, NavigationActions.instance.nextWithPayload(records));

        assertNotNull(shadowOf(starter).getNextStartedActivity());
        assertTrue(ScreenNavigator.INSTANCE.getTopLine().getCurrentAction().getArgs().hasComponentType("auth"));
    }

    @Test
    public void aNewerBuildInTheProjectSettingsAsksForTheUpdateAndItsButtonOpensTheLink() {
        // The update entry is JSON keyed by platform. The dialog's title, message and button text
        // come from it, and so does the link its positive button opens.
        SettingsManager.Companion.getCurrent().put("update", "{\"android\":{\"targetProjectVersion\":18,"
                + "\"link\":\"https://example.org/app\",\"title\":\"New version\",\"message\":\"Please update\",\"button\":\"Update\"}}");

        ScreenActivity activity = ScreenHost.open(starter, NavigationActions.instance.nextWithPayload(ScreenHost.textScreen("Home", 91)));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://example.org/app", store.getDataString());
    }
}
