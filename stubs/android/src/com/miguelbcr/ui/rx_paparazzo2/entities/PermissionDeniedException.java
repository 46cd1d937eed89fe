// Stand-in for RxPaparazzo (not served by Maven), written from this app's callers: it hands the pick
// to the device's own camera or gallery app through an intent and keeps the result as a file in
// the cache folder; it does not crop.
package com.miguelbcr.ui.rx_paparazzo2.entities;

/** A permission the pick needs was refused; the code tells how. */
public class PermissionDeniedException extends RuntimeException {
    public PermissionDeniedException(int code) {
        super("Permission denied (" + code + ")");
    }
}
