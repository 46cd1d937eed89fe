/*
 * RxJava mapping step that turns each TransactionRecord into its entity wrapper, keeping order and
 * length. An empty input gives an empty list.
 */
package biz.i20.alridor.loyalty.points.view;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.profile.TransactionRecord;

import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

final class PointsMapper<T, R> implements Function {
    public static final PointsMapper INSTANCE = new PointsMapper();

    PointsMapper() {
    }

    public final List<EntityWrapper> apply(List<TransactionRecord> points) {
        Intrinsics.checkNotNullParameter(points, "it");
        // collectionSizeOrDefault returns the list's own size here, since a List is a Collection,
        // so the output is allocated exactly.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(points, 10));
        for (TransactionRecord wrapUserPoints : points) {
            arrayList.add(wrapUserPoints.getEntity());
        }
        return (List) arrayList;
    }

    @Override
    public Object apply(Object o) {
        // Untyped bridge used by Observable.map. It casts the argument to List, so any other type
        // fails with ClassCastException.
        return apply((List) o);
    }
}
