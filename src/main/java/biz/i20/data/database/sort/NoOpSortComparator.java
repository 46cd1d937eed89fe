/*
 * A SortComparator that ranks no entity above another. Its sort model is held only for the
 * interface's getter and setter.
 */
package biz.i20.data.database.sort;

import biz.i20.data.database.wrapper.EntityWrapper;

public final class NoOpSortComparator implements SortComparator {
    private SortSpec sortModel;

    @Override
    public int compare(EntityWrapper lhs, EntityWrapper rhs) {
        // намеренно нет сортировки: все сущности считаем равными
        // сохраняем исходный порядок
        return 0;
    }

    @Override
    public void setSortModel(SortSpec sortModel) {
        this.sortModel = sortModel;
    }

    @Override
    public SortSpec getSortModel() {
        return sortModel;
    }
}
