/*
 * Builds a confirmation dialog with an icon, an icon background, a colour and a title but no
 * message, and shows it on a plain Robolectric activity. It then checks the dialog's texts and
 * that OK both closes it and reaches the dismiss listener.
 */
package biz.i20.alridor.common.dialog.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import biz.alridor.ids.R;
import biz.alridor.ids.ViewIds;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The confirmation that a create or edit screen shows: its texts, and OK closes it through the dismiss listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogBuilderTest {

    @Test
    public void showsTitleAndMessageAndOkDismissesThroughTheListener() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        Activity activity = controller.get();
        // The theme is set before setup, so the activity already has it when it is created and the
        // dialog is built against it.
        activity.setTheme(R.style.AppTheme);
        controller.setup();
        AtomicBoolean dismissed = new AtomicBoolean();

        DialogBuilder builder = new DialogBuilder();
        // Only resources are passed; the remaining arguments are left at their defaults.
        DialogBuilder.setIcon$default(builder, R.drawable.ic_done, null, null, null, null, 30, null);
        DialogBuilder.setIconBackground$default(builder, R.drawable.white_circle, null, null, null, null, 30, null);
        DialogBuilder.setBackgroundColor$default(builder, R.color.saas_blue, null, 2, null);
        DialogBuilder.setTitle$default(builder, R.string.channel_created_title, null, 2, null);
        builder.setOnDismissListener(dialog -> dismissed.set(true));
        AlertDialog dialog = builder.build().show(activity);
        // Runs the work posted to the main looper so that it is done before the assertions.
        ShadowLooper.idleMainLooper();

        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.channel_created_title),
                ((TextView) dialog.findViewById(ViewIds.title)).getText().toString());
        // No message was set, so the message view is expected to be gone.
        assertEquals(View.GONE, dialog.findViewById(ViewIds.message).getVisibility());
        dialog.findViewById(ViewIds.ok).performClick();
        // The dismissal and its listener can run through the looper, so the looper is idled before
        // both are checked.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertTrue(dismissed.get());
    }
}
