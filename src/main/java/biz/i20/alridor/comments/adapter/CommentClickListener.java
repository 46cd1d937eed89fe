/*
 * Click handler that passes the comment's author profile to the model's avatar-click callback when
 * the view it is set on is tapped.
 */
package biz.i20.alridor.comments.adapter;

import android.view.View;

import biz.i20.data.database.wrapper.type.message.Comment;

final class CommentClickListener implements View.OnClickListener {
    final CommentModel model;
    
    final Comment comment;

    CommentClickListener(CommentModel model, Comment comment) {
        this.model = model;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        model.getOnAvatarClick().invoke(comment.getAuthor());
    }
}
