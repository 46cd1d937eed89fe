/*
 * Reports whether the enableVinOnQR permission is granted. The single shared instance asks
 * PermissionChecker on every call and caches nothing.
 */
package biz.i20.alridor.profile.description;

import biz.i20.alridor.permission.PermissionChecker;

public final class VinQrToggle {

    public final static VinQrToggle instance = new VinQrToggle();

    private VinQrToggle() {}

    public final boolean isVinOnQrEnabled() {
        return PermissionChecker.hasPermission(PermissionChecker.INSTANCE,
                "enableVinOnQR",
                null,
                2,
                null);
    }
}
