/*
 * Last step of the send chain: it hands each built request to the presenter, which signals a new
 * label and starts the create-label call with retries.
 */
package biz.i20.fire_android.comment2;

import biz.i20.fire_android.api.request.ActEventRequest;
import biz.i20.fire_android.emoji.EmojiData;

final class SendLabelConsumer<T> implements io.reactivex.functions.Consumer<ActEventRequest>
{
    final EmojiCommentPresenter presenter;
    
    @Override
    public final void accept(final ActEventRequest actEventRequest) {
        // A null request throws here before reaching the presenter.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(actEventRequest, "it");
        EmojiCommentPresenter.onLabelSelected(this.presenter, actEventRequest);
    }
    
    SendLabelConsumer(final int count, final EmojiCommentPresenter presenter, final EmojiData emojiData) {
        this.presenter = presenter;
    }
}
