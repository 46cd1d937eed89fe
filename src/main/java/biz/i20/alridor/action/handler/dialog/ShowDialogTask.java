/*
 * Runnable that builds and shows one message dialog for a push payload; on OK it asks
 * DialogManager to show the next queued dialog for the same screen.
 */
package biz.i20.alridor.action.handler.dialog;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import biz.i20.alridor.push.PushPayload;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.util.dialog.Dialogs;

final class ShowDialogTask implements Runnable {
    final ScreenActivity screenActivity;
    final PushPayload message;

    ShowDialogTask(ScreenActivity screenActivity, PushPayload message) {
        this.screenActivity = screenActivity;
        this.message = message;
    }

    @Override
    public final void run() {
        AlertDialog.Builder builder = Dialogs.INSTANCE.createBaseDialog(this.screenActivity);
        builder.setTitle(this.message.getTitle());
        builder.setMessage(this.message.getMessage());
        // Not cancelable, so the dialog closes only through OK, the button whose handler shows the
        // next queued dialog.
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                DialogManager.onDialogDismissed(DialogManager.instance, ShowDialogTask.this.screenActivity);
            }
        });
        builder.show();
    }
}
