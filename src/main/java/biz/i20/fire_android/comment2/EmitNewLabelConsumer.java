/*
 * Side step of the send chain: for each comment that passes, it pushes one Unit into the
 * presenter's sent subject, so observers of observeCommentSent are notified.
 */
package biz.i20.fire_android.comment2;

import biz.i20.fire_android.emoji.EmojiData;

final class EmitNewLabelConsumer<T> implements io.reactivex.functions.Consumer<String>
{
    final EmojiCommentPresenter presenter;
    
    @Override
    public final void accept(final String comment) {
        EmojiCommentPresenter.getCommentSendedSubject(this.presenter).onNext(kotlin.Unit.INSTANCE);
    }
    
    EmitNewLabelConsumer(final int count, final EmojiCommentPresenter presenter, final EmojiData emojiData) {
        this.presenter = presenter;
    }
}
