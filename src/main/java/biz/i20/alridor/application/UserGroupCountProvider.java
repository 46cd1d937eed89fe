/*
 * Supplies the current user's unique number from UserManager as a shared zero-argument Kotlin
 * function; ZalveroApplication sets it as the collection count default.
 */
package biz.i20.alridor.application;

import biz.i20.alridor.session.UserManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UserGroupCountProvider extends Lambda<Integer> implements Function0<Integer> {

    public static final UserGroupCountProvider INSTANCE;

    static {
        INSTANCE = new UserGroupCountProvider();
    }

    UserGroupCountProvider() {
        super(0);
    }

    public final int getCount() {
        return UserManager.Companion.getCurrent().getUniqueNumber();
    }

    @Override
    public Integer invoke() {
        // Autoboxes the int, which is read anew on each call.
        return getCount();
    }
}
