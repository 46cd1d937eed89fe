package biz.i20.fire_android.comment2;

import biz.i20.fire_android.emoji.EmojiData;

/**
 * Fires commentSendedSubject, the stream behind observeCommentSent(), not newLabelSubject. All
 * arguments are ignored.
 */
final class EmitNewLabelConsumer<T> implements g.d.h0.f_2<String>
{
    final EmojiCommentPresenter presenter;
    
    @Override
    public final void h(final String s) {
        EmojiCommentPresenter.getCommentSendedSubject(this.presenter).d(kotlin.a0.a);
    }
    
    EmitNewLabelConsumer(final int n, final EmojiCommentPresenter presenter, final EmojiData emojiData) {
        this.presenter = presenter;
    }
}
