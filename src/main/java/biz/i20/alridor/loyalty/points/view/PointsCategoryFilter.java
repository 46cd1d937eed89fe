/*
 * Kotlin function reference bound to a RatingFilter receiver. PointsHistorySection wraps it in
 * FunctionAdapter so each loaded transaction list passes through the receiver's filterEntities.
 */
package biz.i20.alridor.loyalty.points.view;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

import biz.i20.alridor.component.rating.RatingFilter;
import biz.i20.data.database.profile.TransactionRecord;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class PointsCategoryFilter extends FunctionReferenceImpl implements Function1 {
    PointsCategoryFilter(RatingFilter ratingFilter) {
        super(1, ratingFilter, RatingFilter.class, "filterPointsByAllowedCategories", "filterPointsByAllowedCategories(Ljava/util/List;)Ljava/util/List;", 0);
    }

    @Override
    public Object invoke(Object o) {
        // Untyped entry point used by Function1 callers; it casts to List and delegates to the
        // typed overload.
        return invoke((List) o);
    }

    public final List<TransactionRecord> invoke(List<TransactionRecord> points) {
        // Throws on a null list. The non-null result is whatever the bound receiver's
        // filterEntities returns.
        Intrinsics.checkNotNullParameter(points, "points");
        return ((RatingFilter) this.receiver).filterEntities(points);
    }
}
