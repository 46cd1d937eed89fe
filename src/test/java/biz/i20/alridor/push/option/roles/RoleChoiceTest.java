/*
 * Exercises ChoiceDialog against two roles written into the current settings under ROLES. The host
 * activity is a text screen opened through ScreenHost before each test. The open helper shows the
 * dialog, subscribes a TestObserver and idles the looper, then returns the decor view of the last
 * DialogFragment found. The first test ticks Hosts, confirms, expects one emitted list holding
 * only that role, and reopens the dialog with that list as the selection. The second test shows
 * the dialog on a controller-built activity, recreates it and expects no DialogFragment
 * afterwards.
 */
package biz.i20.alridor.push.option.roles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.user.model.Role;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;

import io.reactivex.observers.TestObserver;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The multi-choice list of the push editor's role option (ChoiceDialog, ChoiceDialogFragment): every role of the
 * project's settings as a checkable row; the confirm button hands on the ticked roles, and the list opened again
 * shows them ticked; the list restored with a re-created screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RoleChoiceTest {

    /**
     * Screen opened in setUp; the first test shows its dialogs on it.
     */
    private ScreenActivity activity;

    @Before
    public void setUp() throws Exception {
        Activity starter = ScreenHost.prepare();
        // Two roles, Guests with id 8160 and Hosts with id 8161; the rows are looked up by these
        // names.
        SettingsManager.Companion.getCurrent().put("ROLES", "[{\"id\":8160,\"name\":\"Guests\",\"machineName\":\"guest\",\"fullId\":18160},"
                + "{\"id\":8161,\"name\":\"Hosts\",\"machineName\":\"host\",\"fullId\":18161}]");
        activity = ScreenHost.open(starter, NavigationActions.instance.nextWithPayload(ScreenHost.textScreen("Push", 8162)));
    }

    /**
     * Depth-first search returning the first view of the given class whose text equals text, or
     * the first view of that class when text is null. The TextView cast runs only when text is
     * given, so type must then be a TextView kind.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((android.widget.TextView) view).getText().toString()))) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }

    /** The dialog's rows, shown by the role option as it opens the list. */
    private View open(TestObserver<List<Role>> chosen, List<Role> selected) {
        // The observer is subscribed before the looper is idled, so it is attached when the
        // confirm button emits.
        ChoiceDialog.INSTANCE.showChoiceDialog(activity, "With roles", selected).subscribe(chosen);
        shadowOf(Looper.getMainLooper()).idle();
        // Keeps the last DialogFragment in the fragment list; if there is none, dialog stays null
        // and the return line throws.
        DialogFragment dialog = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) dialog = (DialogFragment) fragment;
        }
        return dialog.getDialog().getWindow().getDecorView();
    }

    @Test
    public void theTickedRolesAreHandedOnAndShowTickedWhenTheListOpensAgain() {
        TestObserver<List<Role>> first = new TestObserver<>();
        View list = open(first, Collections.emptyList());
        assertFalse(find(list, CheckedTextView.class, "Guests").isChecked());
        find(list, CheckedTextView.class, "Hosts").performClick();
        // With text null, the first Button in the dialog is taken, and the test relies on it being
        // the confirm button.
        find(list, Button.class, null).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one emission: a single confirm hands on the ticked list once.
        assertEquals(1, first.values().size());
        assertEquals("Hosts", first.values().get(0).get(0).getName());
        // A size of 1 shows that Guests, which was never ticked, is left out.
        assertEquals(1, first.values().get(0).size());

        // The list emitted by the first dialog is passed as the selection, so Hosts must open
        // ticked and Guests unticked.
        View again = open(new TestObserver<>(), first.values().get(0));
        assertTrue("the chosen role stays ticked", find(again, CheckedTextView.class, "Hosts").isChecked());
        assertFalse(find(again, CheckedTextView.class, "Guests").isChecked());
    }

    /** The screen re-created (a change of language or night mode) while the list shows: the restored list closes. */
    @Test
    public void theListShownWhenTheScreenIsRecreatedCloses() {
        // A separate ScreenActivity built from the same intent through a controller, so that it
        // can be recreated.
        ActivityController<ScreenActivity> controller = Robolectric.buildActivity(ScreenActivity.class, activity.getIntent()).setup();
        ChoiceDialog.INSTANCE.showChoiceDialog(controller.get(), "With roles", Collections.emptyList()).subscribe(new TestObserver<>());
        shadowOf(Looper.getMainLooper()).idle();
        // recreate replaces the activity with a new instance that restores saved fragments; the
        // loop below reads the new instance's fragment manager.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            assertFalse("no list", fragment instanceof DialogFragment);
        }
    }
}
