/*
 * Returns the current user's role list from UserManager as a shared zero-argument Kotlin function,
 * fetched again on each call.
 */
package biz.i20.alridor.application;

import biz.i20.alridor.session.UserManager;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RoleIdsProvider extends Lambda<List<Integer>> implements Function0<List<Integer>> {

    public static final RoleIdsProvider INSTANCE;

    static {
        INSTANCE = new RoleIdsProvider();
    }

    RoleIdsProvider() {
        super(0);
    }

    @Override
    public final List<Integer> invoke() {
        // The cast throws ClassCastException if getCurrent returns anything other than a
        // UserManager.
        return ((UserManager) UserManager.Companion.getCurrent()).getRoles();
    }
}
