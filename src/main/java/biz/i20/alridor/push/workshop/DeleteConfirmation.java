package biz.i20.alridor.push.workshop;

import android.content.Context;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.util.dialog.Dialogs;

import io.reactivex.Completable;

/** Asks before a push is deleted. */
public final class DeleteConfirmation {

    public static final DeleteConfirmation INSTANCE = new DeleteConfirmation();

    private DeleteConfirmation() {
    }

    /**
     * Completes when the user confirms; fails with DeclinedException on Cancel or when the dialog
     * is dismissed.
     */
    public Completable confirmDelete(Context ctx) {
        return Dialogs.INSTANCE.confirmDialog(ctx, ctx.getString(StringIds.push_delete_confirmation))
                .defaultIfEmpty(false)
                .flatMapCompletable(ok -> ok ? Completable.complete() : Completable.error(new DeclinedException()));
    }

    /** The user kept the push. */
    public static final class DeclinedException extends RuntimeException {
    }
}
