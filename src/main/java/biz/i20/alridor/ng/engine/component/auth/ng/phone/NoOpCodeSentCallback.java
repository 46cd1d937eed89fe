/*
 * Supplies a stateless two-argument Kotlin function that ignores a sent verification id and resend
 * token; the untyped invoke casts both arguments, calls the typed invoke and returns Unit.
 */
package biz.i20.alridor.ng.engine.component.auth.ng.phone;

import com.google.firebase.auth.PhoneAuthProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * No-op function for handling code sent callback in [PhoneVerificationCallbacks].
 */
final class NoOpCodeSentCallback extends Lambda implements Function2 {

    public static final NoOpCodeSentCallback INSTANCE = new NoOpCodeSentCallback();

    NoOpCodeSentCallback() {
        super(2);
    }

    public final void invoke(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
        // Only the verification id is checked, so a null id throws while a null token passes.
        Intrinsics.checkNotNullParameter(verificationId, "<anonymous parameter 0>");

    }

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((String) o, (PhoneAuthProvider.ForceResendingToken) o1);
        return Unit.INSTANCE;
    }
}
