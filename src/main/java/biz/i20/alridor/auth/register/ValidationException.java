package biz.i20.alridor.auth.register;

/**
 * Unchecked validation error; the code identifies which input check failed.
 */
public final class ValidationException extends RuntimeException {
    private final int code;

    public ValidationException(int code) {
        super();
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    // 1 EMPTY EMAIL IS ENTERED
    // 2 INCORRECT EMAIL ENTERED
    // 3 EMPTY CODE ENTERED
}
