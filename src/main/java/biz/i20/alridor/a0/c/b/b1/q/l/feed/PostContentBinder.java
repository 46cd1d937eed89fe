/*
 * Fills one post's sheet layout from a PostWrapper: author name, creation date, HTML text,
 * attached images, an optional link card and an avatar. The constructor resolves the author once,
 * using a UserVm when a profile is present and the shared anonymous author otherwise. bind then
 * draws every part from that state. Avatar clicks go through handleAvatarClick to
 * openAuthorProfile, which opens the profile through a UserActionDelegate built on the parent
 * component.
 */
package biz.i20.alridor.a0.c.b.b1.q.l.feed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.binding.DebugSheetBinding;
import biz.i20.alridor.binding.ImageGridBinding;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.channel.list.LinkCardHelper;
import biz.i20.alridor.chat.channel.AttachedImagesView;
import biz.i20.alridor.chat.channel.UrlAvatarImageLoader;
import biz.i20.alridor.channel.author.AnonymousAuthor;
import biz.i20.alridor.channel.author.UserVm;
import biz.i20.alridor.cardholder.CardViewHolder;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.user.action.UserActionDelegate;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.d.q.channel.PostWrapper;
import biz.i20.data.database.profile.Profile;

import kotlin.jvm.internal.Intrinsics;

public final class PostContentBinder {

	/**
	 * Built once when the class loads, from a pattern held in string resources, so the app context
	 * must already be available by then; all binders share this formatter.
	 */
	private static final org.threeten.bp.format.DateTimeFormatter commentDateFormat =
			org.threeten.bp.format.DateTimeFormatter.ofPattern(
					ZalveroViewsKt.getAppContext()
							.getString(StringIds.comment_date_format)
			);


	private final PostWrapper post;
	private final UserActionDelegate userActionDelegate;
	private final Component parent;
	private final Profile profile;
	private final com.stfalcon.chatkit.commons.models.IUser author;

	public PostContentBinder(PostWrapper post, Component parent) {
		Intrinsics.checkNotNullParameter(post, "post");
		Intrinsics.checkNotNullParameter(parent, "parent");
		this.post = post;
		this.parent = parent;
		this.userActionDelegate = new UserActionDelegate(parent);
		this.profile = post.getAuthor();
		// author is never null, so bind and bindAvatar call getName and getAvatar without checks,
		// while profile stays null for anonymous posts.
		this.author = profile != null? new UserVm(profile) : AnonymousAuthor.instance;
	}

	private final void bindAvatar(DebugSheetBinding binding) {
		ImageView avatar = binding.avatar;
		Intrinsics.checkNotNullExpressionValue(avatar, "binding.avatar");
		UrlAvatarImageLoader.INSTANCE.loadImage(avatar, author.getAvatar(), null);
		binding.avatarOverlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				handleAvatarClick(PostContentBinder.this);
			}
		});
		View avatarOverlay = binding.avatarOverlay;
		Intrinsics.checkNotNullExpressionValue(avatarOverlay, "binding.avatarOverlay");
		// This must come after setOnClickListener, because attaching a listener makes an Android
		// view clickable; resetting it here keeps anonymous avatars from responding to taps.
		avatarOverlay.setClickable(!(this.author instanceof AnonymousAuthor));
	}

	private final void bindEntityLink(DebugSheetBinding binding) {
		Context context = BindingExtensionsKt.getContext(binding);
		FrameLayout parent = binding.entityLinkContainer;
		Intrinsics.checkNotNullExpressionValue(parent, "binding.entityLinkContainer");
		// The container may still hold a card from an earlier bind, so it is emptied before a new
		// card is added.
		parent.removeAllViews();
		LinkCardHelper linkCards = LinkCardHelper.instance;
		BaseListItem item = linkCards.createPostComponent(this.post, this.parent);
		// When createPostComponent gives null, no card is inflated or added, and the visibleOrGone
		// call below hides the container.
		if(item != null) {
			View child = item.inflateView(context, parent);
			CardViewHolder viewHolder = new CardViewHolder(child);
			parent.addView(linkCards.wrapInLinkCard(item, child));
			BaseListItem.bindDataDefault(item, context, viewHolder, null, false, 12, null);
		}
		app.ui.text.ViewExtensionsKt.visibleOrGone(parent, item != null);
	}

	private final void openAuthorProfile() {
		final Profile profile = this.profile;
		// An anonymous post has no profile, so a click does nothing.
		if(profile != null) {
			this.userActionDelegate.openUserFromModel(profile);
		}
	}

	public final void bind(DebugSheetBinding binding) {
		Intrinsics.checkNotNullParameter(binding, "binding");
		TextView name = binding.name;
		Intrinsics.checkNotNullExpressionValue(name, "binding.name");
		name.setText(author.getName());
		TextView created = binding.created;
		Intrinsics.checkNotNullExpressionValue(created, "binding.created");
		created.setText(post.getCreatedAt().format(commentDateFormat));
		TextView text = binding.text;
		Intrinsics.checkNotNullExpressionValue(text, "binding.text");
		app.ui.text.ViewExtensionsKt.setHtmlOrGone(text, post.getInfo());
		ImageGridBinding imageGridBinding = binding.images;
		Intrinsics.checkNotNullExpressionValue(imageGridBinding, "binding.images");
		ScreenActivity activity = parent.getCurrentActivity();
		new AttachedImagesView(imageGridBinding, activity)
				.bind(post);
		bindEntityLink(binding);
		bindAvatar(binding);
	}

	/**
	 * Static entry point called by the avatar listener with the enclosing binder; it only forwards
	 * to openAuthorProfile.
	 */
	public static final void handleAvatarClick(PostContentBinder holder) {
		holder.openAuthorProfile();
	}
}
