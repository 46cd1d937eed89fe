/*
 * Fills a comment row's binding from a CommentModel with the avatar, author name, HTML content and
 * formatted date. A comment without an author profile is shown as the anonymous author, and its
 * avatar overlay is made unclickable. Otherwise, tapping the overlay sends the profile to the
 * model's callback.
 */
package biz.i20.alridor.comments.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.text.ViewExtensionsKt;
import biz.i20.alridor.chat.channel.UrlAvatarImageLoader;
import biz.i20.alridor.channel.author.AnonymousAuthor;
import biz.i20.alridor.channel.author.UserVm;
import biz.i20.alridor.binding.InfoBlockBinding;
import biz.i20.alridor.adapter.BindingViewHolder;
import biz.i20.data.database.wrapper.type.message.Comment;
import biz.i20.data.database.profile.Profile;

import kotlin.jvm.internal.Intrinsics;

public final class CommentViewHolder extends BindingViewHolder<CommentModel, InfoBlockBinding> {

    public CommentViewHolder(InfoBlockBinding binding) {
        super(binding);
    }

    @Override
    public void bind(final CommentModel model) {
        Intrinsics.checkNotNullParameter(model, "model");
        super.bind(model);

        Comment comment = model.getComment();
        Profile profile = comment.getAuthor();
        // A null author profile falls back to the shared anonymous author, so the name and avatar
        // lookups below always have a non-null source.
        com.stfalcon.chatkit.commons.models.IUser author =
                profile != null ? new UserVm(profile) : AnonymousAuthor.instance;

        // Load the avatar image.
        UrlAvatarImageLoader avatarLoader = UrlAvatarImageLoader.INSTANCE;
        ImageView avatarView = getBinding().avatar;
        Intrinsics.checkNotNullExpressionValue(avatarView, "binding.avatar");
        avatarLoader.loadImage(avatarView, author.getAvatar(), null);

        // Bind the author view.
        TextView authorNameView = getBinding().authorName;
        Intrinsics.checkNotNullExpressionValue(authorNameView, "binding.authorName");
        authorNameView.setText(author.getName());

        // Bind the content view.
        TextView contentView = getBinding().content;
        Intrinsics.checkNotNullExpressionValue(contentView, "binding.content");
        ViewExtensionsKt.setHtmlOrGone(contentView, comment.getContent());

        TextView createdView = getBinding().created;
        Intrinsics.checkNotNullExpressionValue(createdView, "binding.created");
        createdView.setText(model.getCreatedDate());
        // A new listener is made on every bind, so a recycled row reports the author of the
        // comment it currently shows.
        getBinding().avatarOverlay.setOnClickListener(new CommentClickListener(model, comment));
        View avatarOverlayView = getBinding().avatarOverlay;
        Intrinsics.checkNotNullExpressionValue(avatarOverlayView, "binding.avatarOverlay");
        // This must run after setOnClickListener, which on Android marks the view clickable; with
        // the order reversed, anonymous avatars would stay clickable.
        avatarOverlayView.setClickable(!(author instanceof AnonymousAuthor));
    }
}
