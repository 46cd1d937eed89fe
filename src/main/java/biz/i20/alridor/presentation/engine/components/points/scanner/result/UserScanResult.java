/*
 * Scan result that pairs the scanned string with the access user found for it. The user and the
 * string are null-checked after the base constructor has stored the string, and the user is then
 * kept as given.
 */
package biz.i20.alridor.presentation.engine.components.points.scanner.result;

import biz.i20.alridor.ng.engine.component.access.AccessUser;

import kotlin.jvm.internal.Intrinsics;

public final class UserScanResult extends ScanResult {
    private final AccessUser user;

    public UserScanResult(AccessUser accessUser, String scannedString) {
        super(scannedString, null);
        Intrinsics.checkNotNullParameter(accessUser, "user");
        Intrinsics.checkNotNullParameter(scannedString, "scannedString");
        this.user = accessUser;
    }

    public final AccessUser getUser() {
        return this.user;
    }
}
