/*
 * Unboxes the id and delegates to the bound EmojiSource, returning its Single of fire bar details.
 */
package biz.i20.fire_android.broadcastscreen;

import biz.i20.fire_android.repository2.EmojiSource;
import biz.i20.fire_android.network.response.FiregramInfo;

import io.reactivex.Single;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Bound reference to EmojiSource.getFireBarInfo, so FireBarSupplier can pass it to flatMapSingle as a
 * function.
 */
final class FireBarInfoFetcher extends FunctionReferenceImpl implements Function1 {

  FireBarInfoFetcher(EmojiSource emojiSource) {
    super(1, emojiSource, EmojiSource.class, "getFireBarInfo",
        "getFireBarInfo(I)Lio/reactivex/Single;", 0);
  }

  @Override
  public Object invoke(Object broadcastId) {
    // The id arrives boxed from the IdProperty mapping; intValue accepts any Number, and a
    // non-Number argument throws ClassCastException.
    return fetchFireBarInfo(((Number) broadcastId).intValue());
  }

  public final Single<FiregramInfo> fetchFireBarInfo(int broadcastId) {
    // receiver is the EmojiSource passed to the constructor.
    return ((EmojiSource) this.receiver).getFireBarInfo(broadcastId);
  }
}
