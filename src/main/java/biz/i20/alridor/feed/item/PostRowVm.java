package biz.i20.alridor.feed.item;

import android.view.View;
import android.widget.CompoundButton;

import biz.i20.alridor.channel.author.PostAuthor;
import biz.i20.alridor.channel.author.PostModel;
import biz.i20.alridor.channel.list.LinkCardHelper;
import biz.i20.alridor.chat.channel.Neighborhood;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.data.database.d.q.channel.Channel;
import biz.i20.data.database.d.q.channel.PostWrapper;
import biz.i20.data.database.entity.EntityWrapper;

import java.util.Date;

import kotlin.a0;
import kotlin.h0.c.a;
import kotlin.h0.c.l_2;
import kotlin.h0.c.p_2;
import kotlin.h0.c.q_2;
import kotlin.h0.d.h_2;
import kotlin.h0.d.m_2;
import kotlin.i_2;
import kotlin.k_2;

/**
 * Chat-style row model for a post. Its layout flags and highlight come from comparing the post
 * with the posts next to it.
 */
public final class PostRowVm implements PostModel
{

    /**
     * Shared stateless helper that the neighbourhood constructor uses to work out flags and
     * clickability.
     */
    public static final PostRowVm.LayoutFlags helper;

    private final PostAuthor postVm;
    private final Component parent;
    private final Channel channel;
    private final PostWrapper post;
    private final boolean pinned;
    private final int flags;
    private final boolean showStatus;
    private final boolean clickable;
    private final l_2<f.r.a.h.d.b, a0> onAvatarClick;
    private final q_2<PostWrapper, CompoundButton, Boolean, a0> onLikeClick;
    private final l_2<PostWrapper, a0> onCommentClick;
    private final p_2<PostRowVm, View, a0> onLongClick;
    private final i_2 highlighted;
    private final i_2 assetImage;
    private final i_2 badge;

    /**
     * The int flags value is one of 0, 4 or 8, as produced by LayoutFlags.computeFlags.
     */
    public PostRowVm(Component parent, Channel channel, PostWrapper post, boolean pinned, int flags, boolean showStatus, boolean clickable, l_2<? super f.r.a.h.d.b, a0> onAvatarClick, q_2<? super PostWrapper, ? super CompoundButton, ? super Boolean, a0> onLikeClick, l_2<? super PostWrapper, a0> onCommentClick, p_2<? super PostRowVm, ? super View, a0> onLongClick)
    {

        kotlin.h0.d.l_2.g(parent, "parent");
        kotlin.h0.d.l_2.g(channel, "channel");
        kotlin.h0.d.l_2.g(post, "post");
        kotlin.h0.d.l_2.g(onAvatarClick, "onAvatarClick");
        kotlin.h0.d.l_2.g(onLikeClick, "onLikeClick");
        kotlin.h0.d.l_2.g(onCommentClick, "onCommentClick");
        kotlin.h0.d.l_2.g(onLongClick, "onLongClick");
        this.postVm = new PostAuthor(post);
        this.parent = parent;
        this.channel = channel;
        this.post = post;
        this.pinned = pinned;
        this.flags = flags;
        this.showStatus = showStatus;
        this.clickable = clickable;
        this.onAvatarClick = (l_2<f.r.a.h.d.b, a0>) onAvatarClick;
        this.onLikeClick = (q_2<PostWrapper, CompoundButton, Boolean, a0>) onLikeClick;
        this.onCommentClick = (l_2<PostWrapper, a0>) onCommentClick;
        this.onLongClick = (p_2<PostRowVm, View, a0>) onLongClick;
        // Lazy check that the channel entity is commentable. It is worked out once, on first read
        // of isHighlighted.
        class HighlightCheck extends m_2 implements a {
            HighlightCheck()
            {
                super(0);
            }

            public final boolean computeHighlighted()
            {
                return LinkCardHelper.instance.isChannelCommentable(PostRowVm.this.getChannel().getEntity());
            }

            @Override
            public Object c()
            {
                return computeHighlighted();
            }
        }
        this.highlighted = k_2.b(new HighlightCheck());
        class AssetImageLookup extends m_2<EntityWrapper> implements a<EntityWrapper> {
            AssetImageLookup()
            {
                super(0);
            }

            @Override
            public final EntityWrapper c()
            {
                return PostRowVm.this.getPostData().getImage();
            }
        }
        this.assetImage = k_2.b(new AssetImageLookup());
        class BadgeFactory extends m_2<BaseListItem> implements a<BaseListItem> {
            BadgeFactory()
            {
                super(0);
            }

            @Override
            public final BaseListItem c()
            {
                return LinkCardHelper.instance.createChannelComponent(PostRowVm.this.getAssetImage(), PostRowVm.this.getParent());
            }
        }
        this.badge = k_2.b(new BadgeFactory());
    }

    /**
     * Works out the flags from the newer neighbour and passes the highlight result from the older
     * neighbour in as the clickable argument, not as pinned or highlighted.
     */
    public PostRowVm(Component parent, Channel channel, boolean pinned, Neighborhood neighborhood, boolean showStatus, l_2<? super f.r.a.h.d.b, a0> onAvatarClick, q_2<? super PostWrapper, ? super CompoundButton, ? super Boolean, a0> onLikeClick, l_2<? super PostWrapper, a0> onCommentClick, p_2<? super PostRowVm, ? super View, a0> onLongClick)
    {
        this((Component)parent, (Channel)channel, (PostWrapper)neighborhood.getPost(), (boolean)pinned, PostRowVm.LayoutFlags.flagsFor(helper, neighborhood.getPost(), neighborhood.getNewer(), channel), (boolean)showStatus, PostRowVm.LayoutFlags.highlightFor(helper, neighborhood.getPost(), neighborhood.getOlder(), channel), (l_2)onAvatarClick, (q_2)onLikeClick, (l_2)onCommentClick, (p_2)onLongClick);
    }

    public final String getImageUrl()
    {
        return this.post.getImageUrl();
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

    public final boolean isPinned()
    {
        return this.pinned;
    }

    public final int getFlags()
    {
        return this.flags;
    }

    public final boolean isHighlighted()
    {
        return (Boolean) this.highlighted.getValue();
    }

    public final boolean showsStatus()
    {
        return this.showStatus;
    }

    public final EntityWrapper getAssetImage()
    {
        return (EntityWrapper) this.assetImage.getValue();
    }

    public final BaseListItem getBadge()
    {
        return (BaseListItem) this.badge.getValue();
    }

    public final boolean isClickable()
    {
        return this.clickable;
    }

    public final l_2<f.r.a.h.d.b, a0> getOnAvatarClick()
    {
        return this.onAvatarClick;
    }

    public final q_2<PostWrapper, CompoundButton, Boolean, a0> getOnLikeClick()
    {
        return this.onLikeClick;
    }

    public final l_2<PostWrapper, a0> getOnCommentClick()
    {
        return this.onCommentClick;
    }

    public final p_2<PostRowVm, View, a0> getOnLongClick()
    {
        return this.onLongClick;
    }

    public boolean isAnonymous()
    {
        return this.postVm.isAnonymous();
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

    @Override
    public Date getDate()
    {
        return this.postVm.getDate();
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

    /**
     * Created once, when the class is initialised.
     */
    static
    {
        PostRowVm.LayoutFlags layoutFlags = new PostRowVm.LayoutFlags((h_2)null);
        helper = layoutFlags;
    }

    private static final class TimeUtil {
        public static final PostRowVm.TimeUtil.TimeUtilCompanion instance;

        static
        {
            PostRowVm.TimeUtil.TimeUtilCompanion companion = new PostRowVm.TimeUtil.TimeUtilCompanion((h_2)null);
            instance = companion;
        }

        public static final class TimeUtilCompanion {
            private TimeUtilCompanion()
            {
            }

            public TimeUtilCompanion(h_2 marker)
            {
                this();
            }

            /**
             * True only when both posts are non-null, isSameAs holds, and their creation times
             * differ by less than 300 ms. For example, 1000 and 1299 give true, while 1000 and
             * 1300 give false.
             */
            public final boolean isCloseInTime(PostWrapper first, PostWrapper second)
            {
                if(first != null && second != null && first.isSameAs(second))
                {
                    long firstCreated = first.getCreatedMillis();
                    long secondCreated = second.getCreatedMillis();
                    if(Math.abs(firstCreated - secondCreated) < 300L)
                    {
                        return true;
                    }
                }

                return false;
            }
        }
    }

    public static final class LayoutFlags {
        private LayoutFlags()
        {
        }

        public LayoutFlags(h_2 marker)
        {
            this();
        }

        /**
         * Wrapper that takes the helper instance explicitly so callers can reach the private
         * logic.
         */
        public static final int flagsFor(PostRowVm.LayoutFlags helper, PostWrapper post, PostWrapper nextInDescending, Channel channel)
        {
            return helper.computeFlags(post, nextInDescending, channel);
        }

        public static final boolean highlightFor(PostRowVm.LayoutFlags helper, PostWrapper post, PostWrapper previousInDescending, Channel channel)
        {
            return helper.computeHighlight(post, previousInDescending, channel);
        }

        // The values match View.GONE (8), View.INVISIBLE (4) and View.VISIBLE (0).
        private final int computeFlags(PostWrapper post, PostWrapper nextInDescending, Channel channel)
        {
            // Own posts and posts in personal or notification channels get 8. Any other post gets
            // 4 when it is close in time to the next post in descending order, and 0 when it is
            // not.
            return !post.isMine() && !channel.isChannelType(Channel.ChannelType.PERSONAL) && !channel.isChannelType(Channel.ChannelType.NOTIFICATION)?(PostRowVm.TimeUtil.instance.isCloseInTime(post, nextInDescending)?4:0):8;
        }

        private final boolean computeHighlight(PostWrapper post, PostWrapper previousInDescending, Channel channel)
        {
            // Uses the same exclusions as computeFlags, but compares against the previous post
            // instead. The result is true only when the post is not close in time to that post.
            return !post.isMine() && !channel.isChannelType(Channel.ChannelType.PERSONAL) && !channel.isChannelType(Channel.ChannelType.NOTIFICATION) && !PostRowVm.TimeUtil.instance.isCloseInTime(post, previousInDescending);
        }
    }
}
