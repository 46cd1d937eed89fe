package biz.i20.alridor.comments.post;

import biz.i20.data.database.d.q.channel.Channel.ChannelType;

public final class FeedKindSwitchMap {

    // Case index per FeedKind ordinal, used when switching over a FeedKind.
    public static final int[] $SwitchMap$biz$i20$data$database$wrapper$post$feed$kind$FeedKind = new int[ChannelType.values().length];

    static {
        // Only FEED gets a case index; every other kind keeps 0, which a switch treats as no
        // matching case.
        $SwitchMap$biz$i20$data$database$wrapper$post$feed$kind$FeedKind[ChannelType.FEED.ordinal()] = 1;
    }
}
