package biz.i20.alridor.favorites;

import biz.i20.alridor.saas.AppInstance;

import kotlin.h0.c.l_2;
import kotlin.h0.d.k_2;

/**
 * l builds a new ScheduleSync from the given AppInstance on every call.
 */
final class ScheduleSyncFactory extends k_2 implements l_2<AppInstance, ScheduleSync> {
    public static final ScheduleSyncFactory INSTANCE = new ScheduleSyncFactory();

    ScheduleSyncFactory() {
        super(1, ScheduleSync.class, "<init>", "<init>(Lbiz/i20/alridor/saas/AppInstance;)V", 0);
    }

    @Override
    public final ScheduleSync l(AppInstance p1) {
        kotlin.h0.d.l_2.g(p1, "p1");
        return new ScheduleSync(p1);
    }
}
