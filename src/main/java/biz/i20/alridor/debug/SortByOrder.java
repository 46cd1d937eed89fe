/*
 * Comparator that orders Kotlin properties by name; each compared object must be a KProperty1, or
 * the cast throws.
 */
package biz.i20.alridor.debug;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.reflect.KProperty1;

public final class SortByOrder<T> implements Comparator<T> {
  @Override
  public final int compare(T first, T second) {
    return ComparisonsKt.compareValues(((KProperty1) first).getName(), ((KProperty1) second).getName());
  }
}
