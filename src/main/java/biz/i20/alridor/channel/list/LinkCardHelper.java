/*
 * Answers like and comment permission questions for channels and feeds by asking
 * PermissionChecker, builds list components for channel entities and post images, and wraps a
 * component's view in a clickable card. Global checks pass a function name plus the required
 * permissions, while per-chat checks also pass the entity. wrapInLinkCard is the only method that
 * touches views, and the view it returns replaces the one passed in.
 */
package biz.i20.alridor.channel.list;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import app.ui.text.ViewExtensionsKt;
import app.data.permission.Permission;
import app.ui.util.ViewGroupUtilsKt;
import biz.alridor.ids.DrawableIds;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.ui.factory.TypedComponentFactory;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.permission.PermissionChecker;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.d.q.channel.PostWrapper;

import com.google.android.material.card.MaterialCardView;

import androidx.core.view.ViewCompat;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class LinkCardHelper {

    public static final LinkCardHelper instance = new LinkCardHelper();

    private LinkCardHelper() {}

    /**
     * Liking needs both VIEW and WRITE on the global canLikeOnChannel function, while
     * canViewChannelLikes asks for VIEW alone on the same name, so a user may be able to see likes
     * without being allowed to like.
     */
    public final boolean canLikeChannel() {
        return PermissionChecker.instance.canUseGlobalFunction
                ("canLikeOnChannel", Permission.VIEW, Permission.WRITE);
    }

    /**
     * Feed counterpart of canLikeChannel, checked against canLikeOnFeed with VIEW and WRITE.
     */
    public final boolean canLikeFeed() {
        return PermissionChecker.instance.canUseGlobalFunction
                ("canLikeOnFeed", Permission.VIEW, Permission.WRITE);
    }

    public final boolean canViewChannelLikes() {
        return PermissionChecker.instance.canUseGlobalFunction
                ("canLikeOnChannel", Permission.VIEW);
    }

    /**
     * VIEW alone on canLikeOnFeed is enough to show feed likes.
     */
    public final boolean canViewFeedLikes() {
        return PermissionChecker.instance.canUseGlobalFunction
                ("canLikeOnFeed", Permission.VIEW);
    }

    /**
     * Per-chat check through canUseFunction with no permission list; canWriteChannelComment asks
     * about the same function name for VIEW and WRITE through canUseFunctionFor.
     */
    public final boolean isChannelCommentable(EntityWrapper chat) {
        Intrinsics.checkNotNullParameter(chat, "chat");
        return PermissionChecker.instance.canUseFunction
                (chat, "canCommentOnChannel");
    }

    public final boolean isFeedCommentable(EntityWrapper chat) {
        Intrinsics.checkNotNullParameter(chat, "chat");
        return PermissionChecker.instance.canUseFunction
                (chat, "canCommentOnFeed");
    }

    /**
     * Both VIEW and WRITE are required on canCommentOnChannel for this chat.
     */
    public final boolean canWriteChannelComment(EntityWrapper chat) {
        Intrinsics.checkNotNullParameter(chat, "chat");
        return PermissionChecker.instance.canUseFunctionFor
                (chat, "canCommentOnChannel", Permission.VIEW, Permission.WRITE);
    }

    public final boolean canWriteFeedComment(EntityWrapper chat) {
        Intrinsics.checkNotNullParameter(chat, "chat");
        return PermissionChecker.instance.canUseFunctionFor
                (chat, "canCommentOnFeed", Permission.VIEW, Permission.WRITE);
    }

    /**
     * A null entity yields null instead of a component, but parent must still be non-null because
     * its check runs first. A new TypedComponentFactory is created on every call.
     */
    public final BaseListItem createChannelComponent(EntityWrapper entity, Component parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return entity == null ? null
                : new TypedComponentFactory().createComponent(entity, parent);
    }

    /**
     * Builds the component from the post's image entity, so if getImage returns null the result is
     * null.
     */
    public final BaseListItem createPostComponent(PostWrapper post, Component parent) {
        Intrinsics.checkNotNullParameter(post, "post");
        Intrinsics.checkNotNullParameter(parent, "parent");
        return createChannelComponent(post.getImage(), parent);
    }

    /**
     * Returns linkComponentView itself when it or any of its descendants is already a CardView,
     * and otherwise returns a new MaterialCardView holding it. Callers must place the returned
     * view, not the argument.
     */
    public final View wrapInLinkCard(BaseListItem linkComponent, View linkComponentView) {
        Intrinsics.checkNotNullParameter(linkComponent, "linkComponent");
        Intrinsics.checkNotNullParameter(linkComponentView, "linkComponentView");
        boolean isWrapped = linkComponentView instanceof CardView;
        if (!isWrapped) {
            // Only a ViewGroup has descendants to search; a plain View that is not a CardView goes
            // straight to wrapping.
            ViewGroup viewGroup = linkComponentView instanceof ViewGroup ? (ViewGroup) linkComponentView : null;
            if (viewGroup != null) {
                List<View> flattenedViews = ViewGroupUtilsKt.flattenViewTree(viewGroup);
                if (flattenedViews != null) {
                    // a nested card view means the view is already wrapped
                    Iterator<View> iterator = flattenedViews.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next() instanceof CardView) {
                            isWrapped = true;
                            break;
                        }
                    }
                }
            }
        }
        if (!isWrapped) {
            Context context = linkComponentView.getContext();
            MaterialCardView card = new MaterialCardView(context);
            // A view can have only one parent, so it is detached first; adding it to the card
            // while still attached would throw IllegalStateException.
            ViewGroupUtilsKt.removeFromParent(linkComponentView);
            card.addView(linkComponentView);
            // With the inner view not clickable, taps fall through to the card. The card's
            // listener forwards them to the component's onItemClick, and its foreground drawable
            // shows the press state.
            linkComponentView.setClickable(false);
            card.setOnClickListener(new LinkCardClickListener(linkComponent));
            // -1 is the ARGB int for opaque white.
            card.setCardBackgroundColor(ColorStateList.valueOf(-1));
            card.setRadius(ViewExtensionsKt.dpToPx(4));
            card.setForeground(androidx.core.content.ContextCompat.getDrawable
                    (context, DrawableIds.general_rect_selector_dark_corner_4dp));
            // Full width and content height, with the same 4 dp margin on every side, matching the
            // 4 dp corner radius and elevation.
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = ViewExtensionsKt.dpToPx(4);
            params.setMargins(margin, margin, margin, margin);
            Unit unit = Unit.INSTANCE;
            card.setLayoutParams(params);
            ViewCompat.setElevation(card, ViewExtensionsKt.dpToPx(4));
            linkComponentView = card;
        }
        return linkComponentView;
    }
}
