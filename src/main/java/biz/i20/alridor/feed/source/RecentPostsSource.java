/*
 * Streams the list of recent posts as an Observable that may emit repeatedly.
 */
package biz.i20.alridor.feed.source;

import io.reactivex.Observable;

import biz.i20.data.database.d.q.channel.PostWrapper;

import java.util.List;

public interface RecentPostsSource
{
    public Observable<List<PostWrapper>> getRecentPosts();
}
