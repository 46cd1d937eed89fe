/*
 * Rx map step that narrows a list of point records to the given categories through RatingFilter;
 * the untyped apply casts its argument to List so Single.map can call it.
 */
package biz.i20.alridor.leaderboard;

import biz.i20.alridor.component.rating.RatingFilter;

import biz.i20.data.database.profile.TransactionRecord;

import io.reactivex.functions.Function;

import java.util.List;

final class CategoryFilter<T, R> implements Function {
    final List $categories;

    CategoryFilter(List list) {
        this.$categories = list;
    }

    public final List<TransactionRecord> apply(List<TransactionRecord> it) {
        return RatingFilter.INSTANCE.filterEntitiesByCategories(it, this.$categories);
    }

    @Override
    public Object apply(Object o) {
        return apply((List) o);
    }
}
