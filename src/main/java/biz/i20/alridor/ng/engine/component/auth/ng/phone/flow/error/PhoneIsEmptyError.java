package biz.i20.alridor.ng.engine.component.auth.ng.phone.flow.error;

/** A code was asked for a blank phone number. */
public final class PhoneIsEmptyError extends IllegalArgumentException {

    public static final PhoneIsEmptyError INSTANCE = new PhoneIsEmptyError();

    private PhoneIsEmptyError() {
        super("Phone is empty");
    }
}
