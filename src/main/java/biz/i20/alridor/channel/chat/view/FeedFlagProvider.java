/*
 * On each call, says whether feed posts may be liked. ChannelReadyView passes it to the sign-in
 * guard for feed channels.
 */
package biz.i20.alridor.channel.chat.view;

import biz.i20.alridor.channel.list.LinkCardHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FeedFlagProvider extends Lambda implements Function0 {

    public static final FeedFlagProvider INSTANCE = new FeedFlagProvider();

    FeedFlagProvider() {
        super(0);
    }

    public final boolean isEnabled() {
        return LinkCardHelper.instance.canLikeFeed();
    }

    @Override
    public Object invoke() {
        // Boxes the result because Function0 returns Object.
        return this.isEnabled();
    }
}
