/*
 * Offers one-shot Singles for the full post list and for the saved post list.
 */
package biz.i20.alridor.feed.source;

import io.reactivex.Single;

import biz.i20.data.database.d.q.channel.PostWrapper;

import java.util.List;

public interface PostListSource
{

    public Single<List<PostWrapper>> getPosts();
    public Single<List<PostWrapper>> getSavedPosts();
}
