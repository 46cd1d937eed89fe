/*
 * Builds the ActEventRequest for a comment, using the broadcast id, typing start time and emoji
 * data captured when the send began, so later field changes do not affect it.
 */
package biz.i20.fire_android.comment2;

import biz.i20.fire_android.api.request.ActEventRequest;
import biz.i20.fire_android.emoji.EmojiData;

final class ToEmojiStateParamMapper<T, R> implements io.reactivex.functions.Function<String, ActEventRequest>
{
    final EmojiData emojiData;
    final long timestamp;
    final int broadcastCount;
    
    @Override
    public final ActEventRequest apply(final String comment) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(comment, "it");
        // emojiData is null when the send came from resetComment; the comment is the snapshot
        // taken by firstOrError.
        return ActEventRequest.Factory.createAtTime(this.broadcastCount, this.timestamp, this.emojiData, comment);
    }
    
    ToEmojiStateParamMapper(final long timestamp, final int broadcastCount, final EmojiCommentPresenter emojiCommentPresenter, final EmojiData emojiData) {
        this.timestamp = timestamp;
        this.broadcastCount = broadcastCount;
        this.emojiData = emojiData;
    }
}
