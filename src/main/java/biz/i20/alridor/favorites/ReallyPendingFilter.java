package biz.i20.alridor.favorites;

import biz.i20.alridor.features.favorites.data.model.FavoriteEntry;

import g.d.h0.g_2;
import g.d.r;
import g.d.u;

import java.util.HashSet;

import kotlin.h0.d.l_2;

import q.a.a;

/**
 * Выдаёт Pending-события, которые всё еще не отправились. Возможно, на сервере уже лежат все такие.
 * */
final class ReallyPendingFilter<T, R> implements g_2<HashSet<FavoriteEntry>, u<? extends FavoriteEntry>> {
    public static final ReallyPendingFilter INSTANCE = new ReallyPendingFilter();

    @Override
    public final u<? extends FavoriteEntry> f(HashSet<FavoriteEntry> reallyPending) {
        l_2.g(reallyPending, "reallyPending");
        r r1;
        if (reallyPending.isEmpty()) {
            a.a("Отмена, все Pending ивенты уже зарегистрированы на сервере");
            r1 = r.O();
        } else {
            a.a("После проверки на наличие Pending ивентов на сервере осталось " + reallyPending.size() + " ивентов");
            r1 = r.g0(reallyPending);
        }

        return r1;
    }
}
