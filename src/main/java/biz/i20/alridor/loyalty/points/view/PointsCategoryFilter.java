package biz.i20.alridor.loyalty.points.view;

import java.util.List;

import biz.i20.alridor.component.rating.RatingFilter;
import biz.i20.data.database.profile.TransactionRecord;

import kotlin.h0.c.l_2;
import kotlin.h0.d.k_2;

/**
 * Function object that forwards a list to RatingFilter.filterPointsByAllowedCategories on the
 * bound filter; used as an Rx map step.
 */
final class PointsCategoryFilter extends k_2 implements l_2 {
    PointsCategoryFilter(RatingFilter ratingFilter) {
        super(1, ratingFilter, RatingFilter.class, "filterPointsByAllowedCategories", "filterPointsByAllowedCategories(Ljava/util/List;)Ljava/util/List;", 0);
    }

    @Override
    public Object l(Object o) {
        return l((List) o);
    }

    public final List<TransactionRecord> l(List<TransactionRecord> points) {
        kotlin.h0.d.l_2.g(points, "p1");
        // The receiver is the RatingFilter passed to the constructor; a null list fails the check
        // above.
        return ((RatingFilter) this.g).filterPointsByAllowedCategories(points);
    }
}
