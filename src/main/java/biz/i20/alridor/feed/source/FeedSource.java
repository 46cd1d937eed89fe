/*
 * Supplies a live stream of post lists for a feed and answers whether a given channel message
 * action is allowed.
 */
package biz.i20.alridor.feed.source;

import io.reactivex.Observable;

import biz.i20.alridor.action.message.ChannelMessageAction;
import biz.i20.data.database.d.q.channel.PostWrapper;

import java.util.List;

public interface FeedSource
{

    public Observable<List<PostWrapper>> observePosts();
    public boolean isAllowed(ChannelMessageAction action);

}
