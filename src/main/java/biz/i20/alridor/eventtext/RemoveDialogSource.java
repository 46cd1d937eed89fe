/*
 * Builds and shows the remove-confirmation dialog for each subscriber of the Single. OK emits true
 * through RemoveOkListener, while Cancel and a back-out emit false, so each user choice resolves
 * the Single.
 */
package biz.i20.alridor.eventtext;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.util.dialog.Dialogs;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

final class RemoveDialogSource<T> implements SingleOnSubscribe<Boolean> {
    final Context context;

    RemoveDialogSource(Context context) {
        this.context = context;
    }

    @Override
    public final void subscribe(SingleEmitter<Boolean> source) {
        Intrinsics.checkNotNullParameter(source, "source");
        AlertDialog.Builder builder = Dialogs.INSTANCE.createMessageResDialog(this.context, StringIds.component_meeting_entity_are_you_sure_want_to_remove);
        builder.setNegativeButton(StringIds.cancel, new RemoveClickListener(source));
        builder.setPositiveButton(StringIds.ok, new RemoveOkListener(source));
        builder.setOnCancelListener(new RemoveCancelListener(source));
        AlertDialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "Dialogs\n          .alert…se) }\n          .create()");
        // Registering the dismiss reference as the cancellable before showing means that disposing
        // the subscription closes the dialog rather than leaving it on screen.
        RemoveDismissRef removeDismissRef = new RemoveDismissRef(dialog);
        // Disposing the subscription dismisses the dialog.
        source.setCancellable(new DismissCancelAction(removeDismissRef));
        dialog.show();
    }
}
