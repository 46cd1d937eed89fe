/*
 * Reports, as a shared zero-argument Kotlin function, whether AppUtils.isCurrentProject matches
 * the fixed name feeleer.
 */
package biz.i20.alridor.application;

import biz.i20.alridor.util.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ProjectMatchProvider extends Lambda<Boolean> implements Function0<Boolean> {

    public static final ProjectMatchProvider INSTANCE;

    static {
        INSTANCE = new ProjectMatchProvider();
    }

    ProjectMatchProvider() {
        super(0);
    }

    public final boolean isMatchingProject() {
        // The name is a literal, so a different project can only match if this string is changed.
        return AppUtils.isCurrentProject("feeleer");
    }

    @Override
    public Boolean invoke() {
        return isMatchingProject();
    }
}
