/*
 * Runtime exception that passes its message to RuntimeException; the mask constructor uses null
 * for the wrapper when bit 2 is set.
 */
package app.errors;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppException extends RuntimeException {
    public AppException(String message, ResponseWrapper responseWrapper, int mask, DefaultConstructorMarker marker) {
        this(message, (mask & 2) != 0 ? null : responseWrapper);
    }

    public AppException(String message, ResponseWrapper responseWrapper) {
        super(message);
    }
}
