package biz.i20.alridor.presentation.modules.components.pointuser.qrsearch;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UriParseException extends Throwable {
    public UriParseException(Throwable cause) {
        super(cause);
    }

    // Default-argument constructor: bit 0 of the mask selects the default (null) cause.
    public UriParseException(Throwable cause, int mask, DefaultConstructorMarker marker) {
        // When bit 0 of the mask is set, the given cause is ignored and null is passed on.
        this((mask & 1) != 0 ? null : cause);
    }
}
