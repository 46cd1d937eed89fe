/*
 * Records whether the given post is liked.
 */
package biz.i20.alridor.feed.source;

import biz.i20.data.database.d.q.channel.PostWrapper;

public interface LikeSetter
{
    public void setLiked(PostWrapper post, boolean liked);
}
