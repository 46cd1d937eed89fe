/*
 * Carries an API error response together with the throwable that led to it, which may be null;
 * getCause returns this stored throwable rather than the superclass cause.
 */
package biz.i20.fire_android.error;

import biz.i20.fire_android.apikey.BaseResponse;

public class WrappedException extends RuntimeException {
    private final Throwable cause;
    private final BaseResponse errorResponse;

    public WrappedException(Throwable cause, BaseResponse errorResponse) {
        this.cause = cause;
        this.errorResponse = errorResponse;
    }

    public BaseResponse getErrorResponse() {
        return errorResponse;
    }

    @Override
    public Throwable getCause() {
        return cause;
    }
}
