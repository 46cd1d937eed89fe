package biz.i20.alridor.feed.item;

import android.widget.CompoundButton;

import biz.i20.alridor.channel.author.PostAuthor;
import biz.i20.alridor.channel.author.PostModel;
import biz.i20.alridor.channel.list.LinkCardHelper;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.data.database.d.q.channel.Channel;
import biz.i20.data.database.d.q.channel.PostWrapper;
import biz.i20.data.database.entity.EntityWrapper;

import java.util.Date;

import kotlin.a0;
import kotlin.c0.o_2;
import kotlin.h0.c.a;
import kotlin.h0.c.l_2;
import kotlin.h0.c.q_2;
import kotlin.h0.d.m_2;
import kotlin.i_2;
import kotlin.k_2;

/**
 * List-item model for a post card. The derived values are lazy and are computed on first read, not
 * in the constructor.
 */
public final class PostItemVm implements PostModel
{
    private final PostAuthor postVm;
    private final Component parent;
    private final Channel channel;
    private final PostWrapper post;
    private final boolean highlighted;
    private final PostItemVm.StatusVm status;
    private final q_2<PostWrapper, CompoundButton, Boolean, a0> onLikeClick;
    private final l_2<PostWrapper, a0> onCommentClick;
    private final i_2 assetImage;
    private final i_2 statusBadge;
    private final i_2 owned;

    public PostItemVm(Component parent, Channel channel, PostWrapper post, boolean highlighted, PostItemVm.StatusVm status, q_2<? super PostWrapper, ? super CompoundButton, ? super Boolean, a0> onLikeClick, l_2<? super PostWrapper, a0> onCommentClick)
    {

        // Kotlin null checks: a null argument fails here, at construction, instead of later when
        // the row is bound.
        kotlin.h0.d.l_2.g(parent, "parent");
        kotlin.h0.d.l_2.g(channel, "channel");
        kotlin.h0.d.l_2.g(post, "post");
        kotlin.h0.d.l_2.g(onLikeClick, "onLikeClick");
        kotlin.h0.d.l_2.g(onCommentClick, "onCommentClick");
        this.postVm = new PostAuthor(post);
        this.parent = parent;
        this.channel = channel;
        this.post = post;
        this.highlighted = highlighted;
        this.status = status;
        this.onLikeClick = (q_2<PostWrapper, CompoundButton, Boolean, a0>) onLikeClick;
        this.onCommentClick = (l_2<PostWrapper, a0>) onCommentClick;
        // Picks the first entity of the post that is neither of type "assetImage" nor "image", or
        // null when there is none.
        class AssetImageLookup extends m_2<EntityWrapper> implements a<EntityWrapper> {
            AssetImageLookup()
            {
                super(0);
            }

            @Override
            public final EntityWrapper c()
            {
                return o_2.Z(PostItemVm.this.getPostData().getEntity().getItemsExcludingTypes("assetImage", "image"));
            }
        }
        this.assetImage = k_2.b(new AssetImageLookup());
        // Builds the channel component from the asset image and the parent on first use. It reads
        // getAssetImage, so it also forces that lookup.
        class StatusBadgeFactory extends m_2<BaseListItem> implements a<BaseListItem> {
            StatusBadgeFactory()
            {
                super(0);
            }

            @Override
            public final BaseListItem c()
            {
                return LinkCardHelper.instance.createChannelComponent(PostItemVm.this.getAssetImage(), PostItemVm.this.getParent());
            }
        }
        this.statusBadge = k_2.b(new StatusBadgeFactory());
        // Boxes the boolean because the lazy holder works with Object values. isOwned unboxes it
        // again.
        class OwnedCheck extends m_2 implements a {
            OwnedCheck()
            {
                super(0);
            }

            public final boolean computeOwned()
            {
                return LinkCardHelper.instance.isFeedCommentable(PostItemVm.this.getChannel().getEntity());
            }

            @Override
            public Object c()
            {
                return computeOwned();
            }
        }
        this.owned = k_2.b(new OwnedCheck());
    }

    /**
     * Returns the current time rather than the post date, so every call gives a new value.
     */
    @Override
    public Date getDate()
    {
        return new Date();
    }

    @Override
    public String getIdString()
    {
        return this.postVm.getIdString();
    }

    @Override
    public PostWrapper getPost()
    {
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

    public final q_2<PostWrapper, CompoundButton, Boolean, a0> getOnLikeClick()
    {
        return this.onLikeClick;
    }

    public final l_2<PostWrapper, a0> getOnCommentClick()
    {
        return this.onCommentClick;
    }

    @Override
    public f.r.a.h.d.b getAuthorInfo()
    {
        return this.postVm.getAuthorInfo();
    }

    @Override
    public String getName()
    {
        return this.postVm.getName();
    }

    public final EntityWrapper getAssetImage()
    {
        return (EntityWrapper) this.assetImage.getValue();
    }

    public final boolean isOwned()
    {
        return (Boolean) this.owned.getValue();
    }

    /**
     * Status label text and its colour. Two instances are equal when both the text and the colour
     * match.
     */
    public static final class StatusVm {
        private final String text;
        private final int color;

        public StatusVm(String text, int color)
        {
            kotlin.h0.d.l_2.g(text, "text");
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

        public boolean equals(Object other)
        {
            if(this == other)
            {
                return true;
            }
            if(other instanceof PostItemVm.StatusVm)
            {
                PostItemVm.StatusVm that = (PostItemVm.StatusVm)other;
                if (kotlin.h0.d.l_2.c(this.text, that.text) && this.color == that.color)
                {
                    return true;
                }

            }

            return false;
        }

        public int hashCode()
        {
            // The hash is text.hashCode()*31 + color, and null text counts as 0. For example, null
            // text with colour 5 hashes to 5.
            String textValue = this.text;
            int result = 0;
            if(textValue != null)
            {
                result = textValue.hashCode();
            }

            return result * 31 + this.color;
        }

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
