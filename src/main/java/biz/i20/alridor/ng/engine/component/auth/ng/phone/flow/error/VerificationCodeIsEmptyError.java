package biz.i20.alridor.ng.engine.component.auth.ng.phone.flow.error;

/** An empty code was sent for verification. */
public final class VerificationCodeIsEmptyError extends IllegalArgumentException {

    public VerificationCodeIsEmptyError() {
        super("Verification code is empty");
    }
}
