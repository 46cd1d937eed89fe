/*
 * Supplies a stateless one-argument Kotlin function that ignores a completed phone credential; the
 * untyped invoke casts its argument, calls the typed invoke and returns Unit.
 */
package biz.i20.alridor.ng.engine.component.auth.ng.phone;

import com.google.firebase.auth.PhoneAuthCredential;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * No-op function for handling completed callback in [PhoneVerificationCallbacks].
 */
final class NoOpCompletedCallback extends Lambda implements Function1 {

    public static final NoOpCompletedCallback INSTANCE = new NoOpCompletedCallback();

    NoOpCompletedCallback() {
        super(1);
    }

    public final void invoke(PhoneAuthCredential credential) {
        // A null credential throws here; otherwise nothing happens.
        Intrinsics.checkNotNullParameter(credential, "it");
    }

    @Override
    public Object invoke(Object o) {
        invoke((PhoneAuthCredential) o);
        return Unit.INSTANCE;
    }
}
