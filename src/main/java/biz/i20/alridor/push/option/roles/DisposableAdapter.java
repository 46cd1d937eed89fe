/*
 * Wraps a no-argument function as an RxJava Cancellable, and cancel runs it. RolePickerDialog
 * passes its dismiss action, so disposal closes the dialog.
 */
package biz.i20.alridor.push.option.roles;

import io.reactivex.functions.Cancellable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class DisposableAdapter implements Cancellable {
    private final Function0 onDispose;

    DisposableAdapter(Function0 onDispose) {
        this.onDispose = onDispose;
    }

    @Override
    public final void cancel() {
        Intrinsics.checkNotNullExpressionValue(onDispose.invoke(), "invoke(...)");
    }
}
