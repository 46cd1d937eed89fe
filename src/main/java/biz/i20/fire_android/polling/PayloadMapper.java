package biz.i20.fire_android.polling;

import biz.i20.fire_android.model.ActInfo;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

/**
 * Unwraps meta; HasPayloadFilter must run first, since a null meta here throws a
 * NullPointerException.
 */
final class PayloadMapper<T, R> implements Function<ActInfo, ActInfo.StreamMeta> {

  public static final PayloadMapper INSTANCE = new PayloadMapper();

  @Override
  public final ActInfo.StreamMeta apply(ActInfo it) {
    Intrinsics.checkNotNullParameter(it, "it");
    ActInfo.StreamMeta meta = it.getMeta();
    if (meta == null) {
      Intrinsics.throwNpe();
    }

    return meta;
  }

}
