/*
 * Mapper from StreamItem to its StreamMeta; a null meta throws a NullPointerException, and
 * HasPayloadFilter is placed before it in the polling chain to drop such items.
 */
package biz.i20.fire_android.polling;

import biz.i20.fire_android.model.StreamItem;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class PayloadMapper<T, R> implements Function<StreamItem, StreamItem.StreamMeta> {

  public static final PayloadMapper INSTANCE = new PayloadMapper();

  @Override
  public final StreamItem.StreamMeta apply(StreamItem it) {
    Intrinsics.checkNotNullParameter(it, "it");
    StreamItem.StreamMeta meta = it.getMeta();
    if (meta == null) {
      Intrinsics.throwNpe();
    }

    return meta;
  }

}
