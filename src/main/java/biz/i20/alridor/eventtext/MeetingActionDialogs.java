/*
 * Singleton that wraps the reject and remove confirmation dialogs as Single<Boolean> values. Each
 * Single is cold: the dialog is built and shown only when a subscriber arrives, and each
 * subscription shows a new dialog. The value is true for OK, and false for Cancel or a back-out.
 */
package biz.i20.alridor.eventtext;

import android.content.Context;

import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;

public final class MeetingActionDialogs {
    public static final MeetingActionDialogs INSTANCE = new MeetingActionDialogs();

    private MeetingActionDialogs() {
    }

    public final Single<Boolean> rejectConfirmation(Context context) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        Single<Boolean> single = Single.create(new RejectDialogSource(context));
        Intrinsics.checkNotNullExpressionValue(single, "Single.create { source -…      dialog.show()\n    }");
        return single;
    }

    public final Single<Boolean> removeConfirmation(Context context) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        Single<Boolean> single = Single.create(new RemoveDialogSource(context));
        Intrinsics.checkNotNullExpressionValue(single, "Single.create { source -…      dialog.show()\n    }");
        return single;
    }
}
