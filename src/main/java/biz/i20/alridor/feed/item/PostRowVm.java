/*
 * Builds the view model for one post row in a channel feed. It holds the post, channel, parent
 * component, display options and four click callbacks, and it reads author fields through a
 * PostAuthor built from the post. The secondary constructor takes a Neighborhood and derives the
 * row's flags from the newer neighbor and its clickable value from the older one. Both go through
 * the shared LayoutFlags helper, which uses TimeUtil to decide when two posts are close in time.
 * The highlight, asset image and badge are lazily computed and cached, and reading the badge also
 * forces the asset image.
 */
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
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class PostRowVm implements PostModel
{

    /**
     * Single shared instance created in the static block and passed as the first argument to
     * flagsFor and highlightFor.
     */
    public static final PostRowVm.LayoutFlags helper;

    private final PostAuthor postVm;
    private final Component parent;
    private final Channel channel;
    private final PostWrapper post;
    private final boolean pinned;
    /**
     * The secondary constructor sets this to 8, 4 or 0, while the primary constructor stores any
     * int it is given.
     */
    private final int flags;
    private final boolean showStatus;
    /**
     * The secondary constructor fills this with the result of computeHighlight for the older
     * neighbor.
     */
    private final boolean clickable;
    private final Function1<com.stfalcon.chatkit.commons.models.IUser, Unit> onAvatarClick;
    private final Function3<PostWrapper, CompoundButton, Boolean, Unit> onLikeClick;
    private final Function1<PostWrapper, Unit> onCommentClick;
    private final Function2<PostRowVm, View, Unit> onLongClick;
    /**
     * Computed lazily from the channel entity, independently of the clickable value that is
     * derived from the neighbors.
     */
    private final Lazy highlighted;
    private final Lazy assetImage;
    private final Lazy badge;

    public PostRowVm(Component parent, Channel channel, PostWrapper post, boolean pinned, int flags, boolean showStatus, boolean clickable, Function1<? super com.stfalcon.chatkit.commons.models.IUser, Unit> onAvatarClick, Function3<? super PostWrapper, ? super CompoundButton, ? super Boolean, Unit> onLikeClick, Function1<? super PostWrapper, Unit> onCommentClick, Function2<? super PostRowVm, ? super View, Unit> onLongClick)
    {

        // Fails fast for each object argument, and the primitive flags and booleans need no check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(channel, "channel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(post, "post");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onAvatarClick, "onAvatarClick");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onLikeClick, "onLikeClick");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onCommentClick, "onCommentClick");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onLongClick, "onLongClick");
        this.postVm = new PostAuthor(post);
        this.parent = parent;
        this.channel = channel;
        this.post = post;
        this.pinned = pinned;
        this.flags = flags;
        this.showStatus = showStatus;
        this.clickable = clickable;
        this.onAvatarClick = (Function1<com.stfalcon.chatkit.commons.models.IUser, Unit>) onAvatarClick;
        this.onLikeClick = (Function3<PostWrapper, CompoundButton, Boolean, Unit>) onLikeClick;
        this.onCommentClick = (Function1<PostWrapper, Unit>) onCommentClick;
        this.onLongClick = (Function2<PostRowVm, View, Unit>) onLongClick;
        // Raw Function0 that boxes the boolean from computeHighlighted, and isHighlighted unboxes
        // it.
        class HighlightCheck extends Lambda implements Function0 {
            HighlightCheck()
            {
                super(0);
            }

            public final boolean computeHighlighted()
            {
                return LinkCardHelper.instance.isChannelCommentable(PostRowVm.this.getChannel().getEntity());
            }

            @Override
            public Object invoke()
            {
                return computeHighlighted();
            }
        }
        this.highlighted = LazyKt.lazy(new HighlightCheck());
        // Reads getImage straight from the post, unlike PostItemVm, which searches the post
        // entity's items.
        class AssetImageLookup extends Lambda<EntityWrapper> implements Function0<EntityWrapper> {
            AssetImageLookup()
            {
                super(0);
            }

            @Override
            public final EntityWrapper invoke()
            {
                return PostRowVm.this.getPostData().getImage();
            }
        }
        this.assetImage = LazyKt.lazy(new AssetImageLookup());
        // Calls getAssetImage, so the first badge read also evaluates and caches the asset image.
        class BadgeFactory extends Lambda<BaseListItem> implements Function0<BaseListItem> {
            BadgeFactory()
            {
                super(0);
            }

            @Override
            public final BaseListItem invoke()
            {
                return LinkCardHelper.instance.createChannelComponent(PostRowVm.this.getAssetImage(), PostRowVm.this.getParent());
            }
        }
        this.badge = LazyKt.lazy(new BadgeFactory());
    }

    /**
     * neighborhood is dereferenced without a null check. Example: another user's post in a group
     * channel whose newer neighbor is close in time gets flags 4, and if its older neighbor is not
     * close, clickable is true.
     */
    public PostRowVm(Component parent, Channel channel, boolean pinned, Neighborhood neighborhood, boolean showStatus, Function1<? super com.stfalcon.chatkit.commons.models.IUser, Unit> onAvatarClick, Function3<? super PostWrapper, ? super CompoundButton, ? super Boolean, Unit> onLikeClick, Function1<? super PostWrapper, Unit> onCommentClick, Function2<? super PostRowVm, ? super View, Unit> onLongClick)
    {
        this((Component)parent, (Channel)channel, (PostWrapper)neighborhood.getPost(), (boolean)pinned, PostRowVm.LayoutFlags.flagsFor(helper, neighborhood.getPost(), neighborhood.getNewer(), channel), (boolean)showStatus, PostRowVm.LayoutFlags.highlightFor(helper, neighborhood.getPost(), neighborhood.getOlder(), channel), (Function1)onAvatarClick, (Function3)onLikeClick, (Function1)onCommentClick, (Function2)onLongClick);
    }

    public final String getImageUrl()
    {
        // Read directly from the stored post rather than through the PostAuthor.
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

    public final boolean isStatusShown()
    {
        return this.showStatus;
    }

    public final EntityWrapper getAssetImage()
    {
        return (EntityWrapper) this.assetImage.getValue();
    }

    public final BaseListItem getBadge()
    {
        // Built on first call from the asset image and parent, then reused for every later call.
        return (BaseListItem) this.badge.getValue();
    }

    public final boolean isClickable()
    {
        return this.clickable;
    }

    public final Function1<com.stfalcon.chatkit.commons.models.IUser, Unit> getOnAvatarClick()
    {
        return this.onAvatarClick;
    }

    public final Function3<PostWrapper, CompoundButton, Boolean, Unit> getOnLikeClick()
    {
        return this.onLikeClick;
    }

    public final Function1<PostWrapper, Unit> getOnCommentClick()
    {
        return this.onCommentClick;
    }

    public final Function2<PostRowVm, View, Unit> getOnLongClick()
    {
        return this.onLongClick;
    }

    public boolean isAnonymous()
    {
        return this.postVm.isAnonymous();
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
        return this.postVm.getPost();
    }

    /**
     * Runs once at class load, so helper exists before any secondary-constructor call reaches
     * flagsFor or highlightFor.
     */
    static
    {
        PostRowVm.LayoutFlags layoutFlags = new PostRowVm.LayoutFlags((DefaultConstructorMarker)null);
        helper = layoutFlags;
    }

    /**
     * Holds a singleton companion with the time-proximity test that both LayoutFlags computations
     * use.
     */
    private static final class TimeUtil {
        public static final PostRowVm.TimeUtil.TimeUtilCompanion instance;

        static
        {
            PostRowVm.TimeUtil.TimeUtilCompanion companion = new PostRowVm.TimeUtil.TimeUtilCompanion((DefaultConstructorMarker)null);
            instance = companion;
        }

        public static final class TimeUtilCompanion {
            private TimeUtilCompanion()
            {
            }

            /**
             * The marker parameter only tells this public constructor apart from the private one,
             * and the static block passes null for it.
             */
            public TimeUtilCompanion(DefaultConstructorMarker marker)
            {
                this();
            }

            public final boolean isCloseInTime(PostWrapper first, PostWrapper second)
            {
                // A missing neighbor on either side counts as not close, so an absent neighbor
                // never causes grouping.
                if(first != null && second != null && first.isSameAs(second))
                {
                    long firstCreated = first.getCreatedMillis();
                    long secondCreated = second.getCreatedMillis();
                    // Example: created values of 1000 and 1250 differ by 250 and are close; 1000
                    // and 1300 differ by exactly 300 and are not.
                    if(Math.abs(firstCreated - secondCreated) < 300L)
                    {
                        return true;
                    }
                }

                return false;
            }
        }
    }

    /**
     * Stateless helper reached through the static wrappers, which forward to the private instance
     * methods.
     */
    public static final class LayoutFlags {
        private LayoutFlags()
        {
        }

        public LayoutFlags(DefaultConstructorMarker marker)
        {
            this();
        }

        /**
         * Static entry point that forwards to the instance's private computeFlags, so callers need
         * the shared helper.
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
            // Own posts and posts in personal or notification channels always get 8. Otherwise the
            // result is 4 when the newer neighbor is close in time and 0 when it is not.
            return !post.isMine() && !channel.isChannelType(Channel.ChannelType.PERSONAL) && !channel.isChannelType(Channel.ChannelType.NOTIFICATION)?(PostRowVm.TimeUtil.instance.isCloseInTime(post, nextInDescending)?4:0):8;
        }

        /**
         * True only for another user's post in a channel that is neither personal nor
         * notification, whose older neighbor is missing, not isSameAs it, or 300 or more apart.
         */
        private final boolean computeHighlight(PostWrapper post, PostWrapper previousInDescending, Channel channel)
        {
            return !post.isMine() && !channel.isChannelType(Channel.ChannelType.PERSONAL) && !channel.isChannelType(Channel.ChannelType.NOTIFICATION) && !PostRowVm.TimeUtil.instance.isCloseInTime(post, previousInDescending);
        }
    }
}
