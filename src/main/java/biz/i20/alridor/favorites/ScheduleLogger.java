package biz.i20.alridor.favorites;

import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import g.d.h0.f_2;

import kotlin.a0;
import kotlin.c0.o_2;
import kotlin.h0.d.l_2;

final class ScheduleLogger<T> implements f_2<List<EntityWrapper>> {
    public static final ScheduleLogger INSTANCE = new ScheduleLogger();

    @Override
    public final void h(List<EntityWrapper> schedule) {
        l_2.f(schedule, "schedule");
        Collection<a0> results = new ArrayList<>(o_2.p(schedule, 10));
        for (EntityWrapper entity : schedule) {
            FavoritesKt.setFavorite(entity, true);
            results.add(a0.a);
        }

    }
}
