/*
 * Turns Firebase phone verification events into calls on Kotlin functions. Each of the three
 * overridden events checks its arguments for null, passes them to the optional delegate callbacks
 * object, then invokes the matching function. The synthetic constructor uses a bit mask to let
 * callers omit any argument, substituting a null delegate or one of the shared no-op functions.
 * All fields are final and set once, so an instance keeps no state between events.
 */
package biz.i20.alridor.ng.engine.component.auth.ng.phone;

import com.google.firebase.FirebaseException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A [PhoneAuthProvider.OnVerificationStateChangedCallbacks] implementation that passes each
 * phone auth verification event to an optional delegate and then to the matching callback.
 */
public final class PhoneVerificationCallbacks extends PhoneAuthProvider.OnVerificationStateChangedCallbacks {

    /**
     * Null means events go only to the three functions; a non-null delegate sees every event
     * before they do.
     */
    private final PhoneAuthProvider.OnVerificationStateChangedCallbacks delegate;

    private final Function1<PhoneAuthCredential, Unit> onVerificationCompletedCallback;

    private final Function1<FirebaseException, Unit> onVerificationFailedCallback;

    private final Function2<String, PhoneAuthProvider.ForceResendingToken, Unit> onCodeSentCallback;

    /**
     * Creates a new instance of this class
     *
     * @param delegate an optional object that also receives every call made to this object.
     * @param onVerificationCompletedCallback the callback for when verification completes. [NoOpCompletedCallback]
     * if left unspecified.
     * @param onVerificationFailedCallback the callback for when verification fails [NoOpFailedCallback]
     * if not specified.
     * @param onCodeSentCallback the callback for when a phone code is sent. [NoOpCodeSentCallback] if not
     * specified.
     */
    public PhoneVerificationCallbacks(
            PhoneAuthProvider.OnVerificationStateChangedCallbacks delegate,
            Function1<? super PhoneAuthCredential, Unit> onVerificationCompletedCallback,
            Function1<? super FirebaseException, Unit> onVerificationFailedCallback,
            Function2<? super String, ? super PhoneAuthProvider.ForceResendingToken, Unit> onCodeSentCallback
    ) {
        // Each function must be non-null, and a null one throws here; only the delegate may be
        // null, so it is not checked.
        Intrinsics.checkNotNullParameter(onVerificationCompletedCallback, "onVerificationCompletedCallback");
        Intrinsics.checkNotNullParameter(onVerificationFailedCallback, "onVerificationFailedCallback");
        Intrinsics.checkNotNullParameter(onCodeSentCallback, "onCodeSentCallback");
        this.delegate = delegate;
        // The casts only drop the wildcard bounds; each function is later invoked with exactly the
        // declared parameter types.
        this.onVerificationCompletedCallback = (Function1<PhoneAuthCredential, Unit>) onVerificationCompletedCallback;
        this.onVerificationFailedCallback = (Function1<FirebaseException, Unit>) onVerificationFailedCallback;
        this.onCodeSentCallback = (Function2<String, PhoneAuthProvider.ForceResendingToken, Unit>) onCodeSentCallback;
    }

    /**
     * Bit 1 of defaultsMask drops the delegate, 2 replaces the completed function, 4 the failed
     * function and 8 the code-sent function. For example, mask 9 keeps the given completed and
     * failed functions but uses no delegate and the no-op code-sent function.
     */
    public /* synthetic */ PhoneVerificationCallbacks(
            PhoneAuthProvider.OnVerificationStateChangedCallbacks delegate,
            Function1 onVerificationCompletedCallback,
            Function1 onVerificationFailedCallback,
            Function2 onCodeSentCallback,
            int defaultsMask,
            DefaultConstructorMarker marker) {
        this(
                (defaultsMask & 1) != 0 ? (PhoneAuthProvider.OnVerificationStateChangedCallbacks) null : delegate,
                (defaultsMask & 2) != 0 ? (Function1) NoOpCompletedCallback.INSTANCE : onVerificationCompletedCallback,
                (defaultsMask & 4) != 0 ? (Function1) NoOpFailedCallback.INSTANCE : onVerificationFailedCallback,
                (defaultsMask & 8) != 0 ? (Function2) NoOpCodeSentCallback.INSTANCE : onCodeSentCallback
        );
    }

    @Override
    public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
        Intrinsics.checkNotNullParameter(verificationId, "verificationId");
        Intrinsics.checkNotNullParameter(forceResendingToken, "forceResendingToken");
        // The delegate runs before the function, so if the delegate throws, the function is never
        // called.
        if (delegate != null) {
            delegate.onCodeSent(verificationId, forceResendingToken);
        }
        onCodeSentCallback.invoke(verificationId, forceResendingToken);
    }

    @Override
    public void onVerificationCompleted(PhoneAuthCredential credential) {
        Intrinsics.checkNotNullParameter(credential, "credential");
        // Same order as in onCodeSent: the delegate first, then the completed function.
        if (delegate != null) {
            delegate.onVerificationCompleted(credential);
        }
        onVerificationCompletedCallback.invoke(credential);
    }

    @Override
    public void onVerificationFailed(FirebaseException err) {
        Intrinsics.checkNotNullParameter(err, "err");
        // A failure reaches the delegate and then the failed function; an exception from either
        // call is not caught.
        if (delegate != null) {
            delegate.onVerificationFailed(err);
        }
        onVerificationFailedCallback.invoke(err);
    }
}
