package biz.i20.fire_android.error;

/**
 * The two-argument constructor sets code and message, the three-argument one only the code. The
 * cause kept by setCause is stored apart from the superclass cause.
 */
public class ApiException extends RuntimeException {
    private String message;
    private int code;
    private Throwable cause;

    public ApiException(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public ApiException(int code, int actualCode, Throwable cause) {
        super(cause);
        this.code = actualCode;
    }

    public int getCode() {
        return this.code;
    }

    public Throwable getCauseThrowable() {
        return cause;
    }

    public boolean hasCause() {
        return getCauseThrowable() != null;
    }

    public void setCause(Throwable cause) {
        this.cause = cause;
    }

    /**
     * Returns only the stored field, not the superclass message, so it is null after the
     * three-argument constructor.
     */
    @Override
    public String getMessage() {
        return this.message;
    }
}
