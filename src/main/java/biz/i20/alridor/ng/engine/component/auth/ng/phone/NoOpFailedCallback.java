/*
 * Supplies a stateless one-argument Kotlin function that ignores a verification failure; the
 * untyped invoke casts to FirebaseException, so any other argument type throws ClassCastException.
 */
package biz.i20.alridor.ng.engine.component.auth.ng.phone;

import com.google.firebase.FirebaseException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * No-op function for handling failed callback in [PhoneVerificationCallbacks].
 */
final class NoOpFailedCallback extends Lambda implements Function1 {

    public static final NoOpFailedCallback INSTANCE = new NoOpFailedCallback();

    NoOpFailedCallback() {
        super(1);
    }

    public final void invoke(FirebaseException e) {
        // Rejects a null exception and otherwise does nothing.
        Intrinsics.checkNotNullParameter(e, "it");
    }

    @Override
    public Object invoke(Object o) {
        invoke((FirebaseException) o);
        return Unit.INSTANCE;
    }
}
