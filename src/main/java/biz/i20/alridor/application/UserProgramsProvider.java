/*
 * Returns the current user's UserProgram list from UserManager as a shared zero-argument Kotlin
 * function, set as the collection access list default.
 */
package biz.i20.alridor.application;

import biz.i20.alridor.session.UserManager;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.user.model.UserProgram;

final class UserProgramsProvider extends Lambda<List<UserProgram>>
        implements Function0<List<UserProgram>> {

    public static final UserProgramsProvider INSTANCE;

    static {
        INSTANCE = new UserProgramsProvider();
    }

    UserProgramsProvider() {
        super(0);
    }

    @Override
    public final List<UserProgram> invoke() {
        // The cast throws ClassCastException if getCurrent returns another type; the list is not
        // copied here.
        return ((UserManager) UserManager.Companion.getCurrent()).getUserPrograms();
    }
}
