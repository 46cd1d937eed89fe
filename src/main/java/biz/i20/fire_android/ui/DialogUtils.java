/*
 * Builds alert dialogs themed with MaterialAlertDialogStyle; buildOkDialog adds title, message and
 * an OK button whose null listener just dismisses the dialog.
 */
package biz.i20.fire_android.ui;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import biz.talretix.fire_android.R;

public class DialogUtils {
    public static AlertDialog.Builder buildOkDialog(Context context, CharSequence title, CharSequence message) {
        AlertDialog.Builder builder = createDialogBuilder(context);

        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, null);

        // Returned unbuilt, so the caller still calls show or create.
        return builder;
    }

    public static AlertDialog.Builder createDialogBuilder(Context context) {
        return new AlertDialog.Builder(context, R.style.MaterialAlertDialogStyle);
    }
}
