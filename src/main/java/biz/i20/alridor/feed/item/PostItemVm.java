/*
 * Wraps one post as a list-item view model, together with its channel, parent component, highlight
 * flag, optional status and like and comment callbacks. The author, text, id and creation date
 * come from a PostAuthor built from the same post, not from the stored post field. The asset image
 * and the owned flag are computed on first read and then cached. These lazy values read the post
 * and channel through getters, so they depend on the constructor having assigned those fields, and
 * deferring the work guarantees this.
 */
package biz.i20.alridor.feed.item;

import android.widget.CompoundButton;

import biz.i20.alridor.channel.author.PostAuthor;
import biz.i20.alridor.channel.author.PostModel;
import biz.i20.alridor.channel.list.LinkCardHelper;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.data.database.d.q.channel.Channel;
import biz.i20.data.database.d.q.channel.PostWrapper;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.Date;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class PostItemVm implements PostModel
{
    /**
     * Built from post in the constructor, and every PostModel accessor in this class delegates to
     * it.
     */
    private final PostAuthor postVm;
    private final Component parent;
    private final Channel channel;
    private final PostWrapper post;
    private final boolean highlighted;
    /**
     * Not null-checked in the constructor, so callers may pass null when a post has no status.
     */
    private final PostItemVm.StatusVm status;
    private final Function3<PostWrapper, CompoundButton, Boolean, Unit> onLikeClick;
    private final Function1<PostWrapper, Unit> onCommentClick;
    /**
     * Kotlin's default lazy is synchronized: each initializer runs at most once, on the first
     * getValue call.
     */
    private final Lazy assetImage;
    private final Lazy statusBadge;
    private final Lazy owned;

    public PostItemVm(Component parent, Channel channel, PostWrapper post, boolean highlighted, PostItemVm.StatusVm status, Function3<? super PostWrapper, ? super CompoundButton, ? super Boolean, Unit> onLikeClick, Function1<? super PostWrapper, Unit> onCommentClick)
    {

        // Each required argument fails fast with a Kotlin null-check exception, but status is left
        // unchecked.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(channel, "channel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(post, "post");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onLikeClick, "onLikeClick");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onCommentClick, "onCommentClick");
        this.postVm = new PostAuthor(post);
        this.parent = parent;
        this.channel = channel;
        this.post = post;
        this.highlighted = highlighted;
        this.status = status;
        // The cast only drops the wildcard bounds, and because generics are erased it does no
        // runtime check.
        this.onLikeClick = (Function3<PostWrapper, CompoundButton, Boolean, Unit>) onLikeClick;
        this.onCommentClick = (Function1<PostWrapper, Unit>) onCommentClick;
        // Takes the first element that getItemsExcludingTypes returns for the two type names, or
        // null when that collection is empty.
        class AssetImageLookup extends Lambda<EntityWrapper> implements Function0<EntityWrapper> {
            AssetImageLookup()
            {
                super(0);
            }

            @Override
            public final EntityWrapper invoke()
            {
                return CollectionsKt.firstOrNull(PostItemVm.this.getPostData().getEntity().getItemsExcludingTypes("assetImage", "image"));
            }
        }
        this.assetImage = LazyKt.lazy(new AssetImageLookup());
        // Builds a channel component from the asset image and the parent, so evaluating it also
        // forces the asset-image lazy.
        class StatusBadgeFactory extends Lambda<BaseListItem> implements Function0<BaseListItem> {
            StatusBadgeFactory()
            {
                super(0);
            }

            @Override
            public final BaseListItem invoke()
            {
                return LinkCardHelper.instance.createChannelComponent(PostItemVm.this.getAssetImage(), PostItemVm.this.getParent());
            }
        }
        this.statusBadge = LazyKt.lazy(new StatusBadgeFactory());
        // Raw Function0 whose invoke boxes the boolean from computeOwned, and isOwned unboxes it
        // again.
        class OwnedCheck extends Lambda implements Function0 {
            OwnedCheck()
            {
                super(0);
            }

            public final boolean computeOwned()
            {
                return LinkCardHelper.instance.isFeedCommentable(PostItemVm.this.getChannel().getEntity());
            }

            @Override
            public Object invoke()
            {
                return computeOwned();
            }
        }
        this.owned = LazyKt.lazy(new OwnedCheck());
    }

    /**
     * Returns the creation date of the post.
     */
    @Override
    public Date getCreatedAt()
    {
        return this.postVm.getCreatedAt();
    }

    @Override
    public String getId()
    {
        return this.postVm.getId();
    }

    @Override
    public PostWrapper getPost()
    {
        // Goes through the PostAuthor, whereas getPostData returns the post field passed to the
        // constructor.
        return this.postVm.getPost();
    }

    public final Component getParent()
    {
        return this.parent;
    }

    public final Channel getChannel()
    {
        return this.channel;
    }

    public final PostWrapper getPostData()
    {
        return this.post;
    }

    public final boolean isHighlighted()
    {
        return this.highlighted;
    }

    public final PostItemVm.StatusVm getStatus()
    {
        return this.status;
    }

    public final Function3<PostWrapper, CompoundButton, Boolean, Unit> getOnLikeClick()
    {
        return this.onLikeClick;
    }

    public final Function1<PostWrapper, Unit> getOnCommentClick()
    {
        return this.onCommentClick;
    }

    @Override
    public com.stfalcon.chatkit.commons.models.IUser getUser()
    {
        return this.postVm.getUser();
    }

    @Override
    public String getText()
    {
        return this.postVm.getText();
    }

    public final EntityWrapper getAssetImage()
    {
        // The first call runs AssetImageLookup, and later calls return the cached result,
        // including a cached null.
        return (EntityWrapper) this.assetImage.getValue();
    }

    public final boolean isOwned()
    {
        // Unboxes the Boolean cached on first call, which is computed from the channel's entity.
        return (Boolean) this.owned.getValue();
    }

    /**
     * Immutable pair of text and color with value equality, used as the optional status of a post
     * item.
     */
    public static final class StatusVm {
        private final String text;
        private final int color;

        public StatusVm(String text, int color)
        {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "text");
            this.text = text;
            this.color = color;
        }

        public final int getColor()
        {
            return this.color;
        }

        public final String getText()
        {
            return this.text;
        }

        /**
         * Equal when the texts are equal and the colors match: for example, ("Sent", 5) equals
         * ("Sent", 5) but not ("Sent", 6).
         */
        public boolean equals(Object other)
        {
            if(this == other)
            {
                return true;
            }
            if(other instanceof PostItemVm.StatusVm)
            {
                PostItemVm.StatusVm that = (PostItemVm.StatusVm)other;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.text, that.text) && this.color == that.color)
                {
                    return true;
                }

            }

            return false;
        }

        /**
         * Computes text.hashCode() * 31 + color, so equal instances always hash alike: text "a"
         * (hash 97) with color 5 gives 97 * 31 + 5 = 3012.
         */
        public int hashCode()
        {
            String textValue = this.text;
            int result = 0;
            if(textValue != null)
            {
                result = textValue.hashCode();
            }

            return result * 31 + this.color;
        }

        /**
         * For example, text "Sent" and color 5 give "StatusVm(text=Sent, color=5)".
         */
        public String toString()
        {
            StringBuilder builder = new StringBuilder();
            builder.append("StatusVm(text=");
            builder.append(this.text);
            builder.append(", color=");
            builder.append(this.color);
            builder.append(")");
            return builder.toString();
        }
    }
}
