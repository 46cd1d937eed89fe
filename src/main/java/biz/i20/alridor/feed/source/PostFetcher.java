package biz.i20.alridor.feed.source;

import g.d.y;

import biz.i20.data.database.d.q.channel.PostWrapper;

/**
 * Loads the current copy of a post that the caller already holds.
 */
public interface PostFetcher
{
    public y<PostWrapper> fetchPost(PostWrapper post);
}
