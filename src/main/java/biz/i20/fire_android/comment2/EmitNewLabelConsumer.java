package biz.i20.fire_android.comment2;

import biz.i20.fire_android.emoji.EmojiData;

/**
 * Fires commentSendedSubject, the stream behind observeCommentSent(), not newLabelSubject. All
 * arguments are ignored.
 */
final class EmitNewLabelConsumer<T> implements io.reactivex.functions.Consumer<String>
{
    final EmojiCommentPresenter presenter;
    
    @Override
    public final void accept(final String s) {
        EmojiCommentPresenter.getCommentSendedSubject(this.presenter).onNext(kotlin.Unit.INSTANCE);
    }
    
    EmitNewLabelConsumer(final int n, final EmojiCommentPresenter presenter, final EmojiData emojiData) {
        this.presenter = presenter;
    }
}
