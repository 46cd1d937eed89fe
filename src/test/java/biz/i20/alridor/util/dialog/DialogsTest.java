/*
 * Calls Dialogs.confirmThen with a themed context and a Single action, finds the dialog it showed
 * through Robolectric, clicks a button and checks the result. OK must emit the action's value and
 * complete. Cancel must complete without a value and never subscribe to the action.
 */
package biz.i20.alridor.util.dialog;

import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AlertDialog;

import biz.alridor.ids.R;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The confirm dialog runs its action on OK only. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogsTest {

    /**
     * The AppCompat AlertDialog needs an AppCompat theme, so the bare application context is
     * wrapped with the app theme.
     */
    private final Context ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    private AlertDialog shownDialog() {
        // Idling the main looper lets a posted show run before the latest dialog is read.
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void okRunsTheAction() {
        TestObserver<String> result = Dialogs.INSTANCE.confirmThen(ctx, "Delete?", Single.just("deleted")).test();
        shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets any work the click posted to the main looper run before the result is checked.
        ShadowLooper.idleMainLooper();
        result.assertValue("deleted").assertComplete();
    }

    @Test
    public void cancelCompletesEmptyWithoutRunningTheAction() {
        // fromCallable runs its body only on subscription, so the flag shows whether the action
        // was ever subscribed.
        AtomicBoolean ran = new AtomicBoolean();
        TestObserver<String> result = Dialogs.INSTANCE
                .confirmThen(ctx, "Delete?", Single.fromCallable(() -> { ran.set(true); return "deleted"; }))
                .test();
        AlertDialog dialog = shownDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        result.assertNoValues().assertComplete();
        assertFalse(ran.get());
    }
}
