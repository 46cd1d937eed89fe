/*
 * Singleton that asks the sender to confirm the chosen addressees and reports the answer as a
 * Single of Boolean. If the flag for the current instance is already set, the Single succeeds with
 * true straight away. Otherwise the dialog is built inside Single.create, so it appears on each
 * subscription and not when confirmAddressee is called. Cancel or dismissing gives false, "yes"
 * gives true, and "yes, always" also stores the flag so later calls skip the dialog.
 */
package biz.i20.alridor.push.option.warning;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.util.dialog.Dialogs;

import io.reactivex.Single;

/**
 * Asks the sender to confirm the chosen addressees until "yes, always" is picked once.
 */
public final class AddresseeWarning {
    public static final AddresseeWarning INSTANCE = new AddresseeWarning();

    private AddresseeWarning() {

    }

    public final Single<Boolean> confirmAddressee(Context ctx) {
        // The flag is read when this method is called; a Single already returned keeps showing the
        // dialog even if the flag is set later.
        AddresseeWarningPref pref = AddresseeWarningPref.Companion.getCurrent();
        Single<Boolean> single;
        if (pref.isShown()) {
            single = Single.just(true);
        } else {
            single = Single.create((source) -> {
                AlertDialog.Builder builder = Dialogs.INSTANCE.createBaseDialog(ctx);
                
                builder.setMessage(StringIds.alert_single_option);
                builder.setNegativeButton(android.R.string.cancel,
                        (dialog, which) -> source.onSuccess(false));
                builder.setPositiveButton(StringIds.yes,
                        (dialog, which) -> source.onSuccess(true));
                // Dismissing the dialog without a button still completes the Single with false, so
                // subscribers are not left waiting.
                builder.setOnCancelListener(dialog -> source.onSuccess(false));
                builder.setNeutralButton(StringIds.yes_always, new DialogInterface.OnClickListener() {
                    @Override public final void onClick(DialogInterface dialogInterface, int i) {
                        pref.setShown(true);
                        source.onSuccess(true);
                    }
                });
                builder.show();
            });
        }
        return single;
    }
}
