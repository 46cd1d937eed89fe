/*
 * Returns the current user's group list from UserManager as a shared zero-argument Kotlin
 * function.
 */
package biz.i20.alridor.application;

import biz.i20.alridor.session.UserManager;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ProgramIdsProvider extends Lambda<List<Integer>> implements Function0<List<Integer>> {

    public static final ProgramIdsProvider INSTANCE;

    static {
        INSTANCE = new ProgramIdsProvider();
    }

    ProgramIdsProvider() {
        super(0);
    }

    @Override
    public final List<Integer> invoke() {
        // The cast throws ClassCastException if getCurrent returns another type; the list is
        // handed on without being copied here.
        return ((UserManager) UserManager.Companion.getCurrent()).getGroups();
    }
}
