/*
 * Predicate that keeps only StreamItems whose meta is non-null, placed before PayloadMapper in the
 * polling chain.
 */
package biz.i20.fire_android.polling;

import biz.i20.fire_android.model.StreamItem;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class HasPayloadFilter<T> implements Predicate<StreamItem> {

  public static final HasPayloadFilter INSTANCE = new HasPayloadFilter<>();

  @Override
  public final boolean test(StreamItem it) {
    Intrinsics.checkNotNullParameter(it, "it");
    boolean hasMeta;
    hasMeta = it.getMeta() != null;

    return hasMeta;
  }

}
