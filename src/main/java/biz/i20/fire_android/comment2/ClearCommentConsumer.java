/*
 * Side step of the send chain that resets the presenter's comment to an empty string, whatever
 * text arrives; of its constructor arguments only the presenter is kept.
 */
package biz.i20.fire_android.comment2;

import biz.i20.fire_android.emoji.EmojiData;

final class ClearCommentConsumer<T> implements io.reactivex.functions.Consumer<String>
{
    final EmojiCommentPresenter presenter;
    
    @Override
    public final void accept(final String comment) {
        this.presenter.setComment("");
    }
    
    ClearCommentConsumer(final int count, final EmojiCommentPresenter presenter, final EmojiData emojiData) {
        this.presenter = presenter;
    }
}
