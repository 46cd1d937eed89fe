package biz.i20.alridor.leaderboard;

import biz.i20.alridor.component.rating.RatingFilter;

import biz.i20.data.database.profile.TransactionRecord;

import g.d.h0.g_2;

import java.util.List;

/**
 * Keeps only the records whose category is in the given list. The list is held by reference, so
 * later changes to it affect later runs.
 */
final class CategoryFilter<T, R> implements g_2 {
    final List $categories;

    CategoryFilter(List list) {
        this.$categories = list;
    }

    public final List<TransactionRecord> f(List<TransactionRecord> it) {
        return RatingFilter.filterEntitiesByCategories(it, this.$categories);
    }

    /**
     * Untyped bridge that casts the argument to List for the typed overload.
     */
    @Override
    public Object f(Object o) {
        return f((List) o);
    }
}
