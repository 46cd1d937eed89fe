/*
 * Orders entities by their integer "weight" attribute, lowest first. With the default from the
 * class comment, entities without a weight follow all smaller weights.
 */
package biz.i20.data.database.sort;

import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.jvm.internal.Intrinsics;

/**
 * Сортировка сущностей по атрибуту weight (если присутствует), значение по умолчанию —
 * 999999.
 */
public final class WeightSortComparator implements SortComparator {
    private SortSpec sortModel;

    public int compare(EntityWrapper o1, EntityWrapper o2) {
        Intrinsics.checkNotNullParameter(o1, "o1");
        Intrinsics.checkNotNullParameter(o2, "o2");
        Integer w1 = o1.getInteger("weight");
        // When both weights are missing, both sides become the default and the pair ties at 0.
        int weight1 = w1 != null ? w1.intValue() : 999999;
        Integer w2 = o2.getInteger("weight");
        int weight2 = w2 != null ? w2.intValue() : 999999;
        // The difference gives the order. For example, weights 3 and 10 give -7, so weight 3 sorts
        // first.
        return weight1 - weight2;
    }

    public void setSortModel(SortSpec sortModel) {
        this.sortModel = sortModel;
    }

    public SortSpec getSortModel() {
        return this.sortModel;
    }
}
