/*
 * Abstract base for scan results, holding the scanned string. The public constructor ignores its
 * marker argument and delegates to the private one, and every subclass shown passes null as the
 * marker.
 */
package biz.i20.alridor.presentation.engine.components.points.scanner.result;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ScanResult {
    private final String scannedString;

    public ScanResult(String scannedString, DefaultConstructorMarker marker) {
        this(scannedString);
    }

    private ScanResult(String scannedString) {
        this.scannedString = scannedString;
    }

    public final String getScannedString() {
        return this.scannedString;
    }
}
