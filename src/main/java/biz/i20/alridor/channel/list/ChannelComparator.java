package biz.i20.alridor.channel.list;

import java.util.Comparator;

import biz.i20.data.database.d.q.channel.Channel;
import biz.i20.data.database.d.q.channel.PostWrapper;

import kotlin.collections.CollectionsKt;

/**
 * Channels without a post come first, ordered by getOrder among themselves. Channels with a post
 * follow, ordered by creation time ascending. The post is taken from getChildren.
 */
public final class ChannelComparator implements Comparator<Channel> {

    @Override
    public int compare(Channel oldMessage, Channel newMessage) {
        PostWrapper oldPost = CollectionsKt.firstOrNull(oldMessage.getChildren());
        PostWrapper newPost = CollectionsKt.firstOrNull(newMessage.getChildren());

        // Neither channel has a post: compare by channel order.
        if (oldPost == null && newPost == null) {
            return oldMessage.getEntity().getIntOrDefault("order", 0) - newMessage.getEntity().getIntOrDefault("order", 0);
        // Both channels have a post: compare by creation time.
        } else if (oldPost != null && newPost != null) {
            long leftCreated = oldPost.getCreatedMillis();
            long rightCreated = newPost.getCreatedMillis();
            // Posts created at 1000 and 2000 ms give -1, so the older post sorts first.
            return Long.compare(leftCreated, rightCreated);
        // A channel without a post comes first.
        } else {
            return oldPost == null ? -1 : 1;
        }
    }
}
