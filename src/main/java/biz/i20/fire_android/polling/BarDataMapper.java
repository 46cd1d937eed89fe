/*
 * RxJava mapper from StreamMeta to its broadcast status, used after HasBarFilter in the polling
 * chain; a null status throws a NullPointerException instead of passing null on.
 */
package biz.i20.fire_android.polling;

import biz.i20.fire_android.model.StreamItem;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class BarDataMapper<T, R> implements Function<StreamItem.StreamMeta, StreamItem.BroadcastStatus> {

  public static final BarDataMapper INSTANCE = new BarDataMapper();

  @Override
  public final StreamItem.BroadcastStatus apply(StreamItem.StreamMeta it) {
    Intrinsics.checkNotNullParameter(it, "it");
    StreamItem.BroadcastStatus status = it.getBroadcastStatus();
    if (status == null) {
      Intrinsics.throwNpe();
    }

    return status;
  }

}
