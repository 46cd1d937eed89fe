/*
 * Scan result that holds only the scanned string, which is null-checked after the base constructor
 * has stored it.
 */
package biz.i20.alridor.presentation.engine.components.points.scanner.result;

import kotlin.jvm.internal.Intrinsics;

public final class RawScanResult extends ScanResult {
    public RawScanResult(String scannedString) {
        super(scannedString, null);
        Intrinsics.checkNotNullParameter(scannedString, "scannedString");
    }
}
