/*
 * A Kotlin-style function reference to the ScheduleSync constructor. It is handed to the
 * ScheduleSync.Companion cache so the cache can create an instance for a given AppInstance. invoke
 * rejects a null instance before constructing.
 */
package biz.i20.alridor.favorites;

import biz.i20.alridor.saas.AppInstance;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class ScheduleSyncFactory extends TypedFunctionReference<ScheduleSync> implements Function1<AppInstance, ScheduleSync> {
    public static final ScheduleSyncFactory INSTANCE = new ScheduleSyncFactory();

    ScheduleSyncFactory() {
        super(1, ScheduleSync.class, "<init>", "<init>(Lbiz/i20/alridor/saas/AppInstance;)V", 0);
    }

    @Override
    public final ScheduleSync invoke(AppInstance instance) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(instance, "instance");
        return new ScheduleSync(instance);
    }
}
