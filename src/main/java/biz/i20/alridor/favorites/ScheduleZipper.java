package biz.i20.alridor.favorites;

import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.List;

import g.d.h0.b;

import kotlin.c0.o_2;
import kotlin.h0.d.l_2;

// Appends the registered contests to the meetings and events
final class ScheduleZipper<T1, T2, R> implements b<List<EntityWrapper>, List<EntityWrapper>, List<EntityWrapper>> {
    public static final ScheduleZipper INSTANCE = new ScheduleZipper();

    @Override
    public final List<EntityWrapper> a(List<EntityWrapper> t1, List<EntityWrapper> t2) {
        l_2.g(t1, "t1");
        l_2.g(t2, "t2");
        return o_2.u0(t1, t2);
    }
}
