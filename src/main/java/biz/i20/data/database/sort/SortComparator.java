package biz.i20.data.database.sort;

import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.Comparator;

/**
 * Компаратор для сравнения сущностей (EntityWrapper).
 */
public interface SortComparator extends Comparator<EntityWrapper> {

    /** Установить/получить модель сортировки */
    void setSortModel(SortSpec model);
    /**
     * The sort spec linked to this comparator; SortSpec uses it as the parent tie-breaker.
     */
    SortSpec getSortModel();

}
