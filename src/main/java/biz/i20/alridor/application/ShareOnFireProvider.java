/*
 * Reports, as a shared zero-argument Kotlin function, whether PermissionChecker grants the
 * function named showShareOnFire.
 */
package biz.i20.alridor.application;

import biz.i20.alridor.permission.PermissionChecker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShareOnFireProvider extends Lambda<Boolean> implements Function0<Boolean> {

    public static final ShareOnFireProvider INSTANCE;

    static {
        INSTANCE = new ShareOnFireProvider();
    }

    ShareOnFireProvider() {
        super(0);
    }

    public final boolean isShareOnFireEnabled() {
        // The key is a literal that has to match the permission name exactly, and it is checked
        // again on every call.
        return PermissionChecker.INSTANCE.hasFunction("showShareOnFire");
    }

    @Override
    public Boolean invoke() {
        return isShareOnFireEnabled();
    }
}
