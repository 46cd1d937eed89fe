/*
 * Reports, as a shared zero-argument Kotlin function, whether the current UserManager user is
 * logged in.
 */
package biz.i20.alridor.application;

import biz.i20.alridor.session.UserManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FeatureEnabledProvider extends Lambda<Boolean> implements Function0<Boolean> {

    public static final FeatureEnabledProvider INSTANCE;

    static {
        INSTANCE = new FeatureEnabledProvider();
    }

    FeatureEnabledProvider() {
        super(0);
    }

    public final boolean isFeatureEnabled() {
        // The current user is dereferenced without a null check, and the state is read again on
        // each call, so the value follows login changes.
        return UserManager.Companion.getCurrent().isLoggedIn();
    }

    @Override
    public Boolean invoke() {
        return isFeatureEnabled();
    }
}
