/*
 * Predicate that keeps only StreamMeta values with a non-null broadcast status, placed before
 * BarDataMapper in the polling chain so it receives no null status.
 */
package biz.i20.fire_android.polling;

import biz.i20.fire_android.model.StreamItem;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class HasBarFilter<T> implements Predicate<StreamItem.StreamMeta> {
  public static final HasBarFilter INSTANCE = new HasBarFilter<>();

  @Override
  public final boolean test(StreamItem.StreamMeta it) {
    Intrinsics.checkNotNullParameter(it, "it");
    boolean hasStatus;
    if (it.getBroadcastStatus() != null) {
      hasStatus = true;
    } else {
      hasStatus = false;
    }

    return hasStatus;
  }

}
