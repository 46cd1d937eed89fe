/*
 * Builds and shows the decline-confirmation dialog each time the Single is subscribed. OK emits
 * true, while Cancel and a back-out emit false, so each user choice resolves the Single. Disposing
 * the subscription dismisses the dialog through the bound dismiss reference.
 */
package biz.i20.alridor.eventtext;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.util.dialog.Dialogs;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

final class RejectDialogSource<T> implements SingleOnSubscribe<Boolean> {
    final Context context;

    RejectDialogSource(Context context) {
        this.context = context;
    }

    @Override
    public final void subscribe(SingleEmitter<Boolean> source) {
        Intrinsics.checkNotNullParameter(source, "source");
        AlertDialog.Builder builder = Dialogs.INSTANCE.createMessageResDialog(this.context, StringIds.component_meeting_entity_are_you_sure_want_to_decline);
        builder.setNegativeButton(StringIds.cancel, new RejectClickListener(source));
        builder.setPositiveButton(StringIds.ok, new AcceptClickListener(source));
        builder.setOnCancelListener(new RejectCancelListener(source));
        AlertDialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "Dialogs\n          .alert…se) }\n          .create()");
        // The cancellable is set before show, so a disposal at any time while the dialog is on
        // screen closes it.
        DismissRef dismissRef = new DismissRef(dialog);
        // Disposing the subscription dismisses the dialog.
        source.setCancellable(new DismissCancelAction(dismissRef));
        dialog.show();
    }
}
