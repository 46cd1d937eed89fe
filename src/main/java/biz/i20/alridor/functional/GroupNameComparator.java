/*
 * Orders GroupSelectionItemVm values by group name through compareValues, which puts null names
 * first; any other element type fails the cast with ClassCastException.
 */
package biz.i20.alridor.functional;

import biz.i20.alridor.groups.picker.item.GroupSelectionItemVm;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class GroupNameComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(((GroupSelectionItemVm) first).getGroup().getName(), ((GroupSelectionItemVm) second).getGroup().getName());
    }
}
