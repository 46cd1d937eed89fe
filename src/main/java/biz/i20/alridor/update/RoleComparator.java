/*
 * Orders UserProgram entries by program id using Kotlin's compareValues, which puts null ids
 * first; an element of any other type fails the cast.
 */
package biz.i20.alridor.update;

import app.user.model.UserProgram;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class RoleComparator<T> implements Comparator<T> {
   @Override
   public final int compare(T first, T second) {
     return ComparisonsKt.compareValues(((UserProgram)first).getProgramId(), ((UserProgram)second).getProgramId());
  }
}
