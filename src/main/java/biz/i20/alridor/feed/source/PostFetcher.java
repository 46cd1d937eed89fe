/*
 * Resolves a post into a Single that emits a post.
 */
package biz.i20.alridor.feed.source;

import io.reactivex.Single;

import biz.i20.data.database.d.q.channel.PostWrapper;

public interface PostFetcher
{
    public Single<PostWrapper> fetchPost(PostWrapper post);
}
