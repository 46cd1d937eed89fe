/*
 * Orders user picker view models by user name for the grouped list.
 */
package biz.i20.alridor.relchips;

import biz.i20.alridor.user.picker.item.UserSelectionItemVm;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class NameComparator<T> implements Comparator<T> {
   public final int compare(T a, T b) {
      // compareValues uses String's natural, case-sensitive order, so "Zed" sorts before "al"; a
      // null name sorts first.
      return ComparisonsKt.compareValues(((UserSelectionItemVm)a).getUser().getName(), ((UserSelectionItemVm)b).getUser().getName());
   }
}
