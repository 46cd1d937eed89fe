package biz.i20.alridor.loyalty.points.view;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.profile.TransactionRecord;

import g.d.h0.g_2;

import kotlin.c0.o_2;
import kotlin.h0.d.l_2;

/**
 * Rx mapper turning transaction records into their entity wrappers, keeping the input order; one
 * shared instance is used.
 */
final class PointsMapper<T, R> implements g_2 {
    public static final PointsMapper INSTANCE = new PointsMapper();

    PointsMapper() {
    }

    public final List<EntityWrapper> f(List<TransactionRecord> points) {
        l_2.g(points, "it");
        // Presized to the input size, or 10 when the size is unknown.
        Collection arrayList = new ArrayList(o_2.p(points, 10));
        for (TransactionRecord wrapUserPoints : points) {
            arrayList.add(wrapUserPoints.getEntity());
        }
        return (List) arrayList;
    }

    @Override
    public Object f(Object o) {
        return f((List) o);
    }
}
