/*
 * Searches posts by a text query plus image contents and emits a single post.
 */
package biz.i20.alridor.feed.source;

import io.reactivex.Single;

import biz.i20.data.database.content.media.ImageContent;
import biz.i20.data.database.d.q.channel.PostWrapper;

import java.util.List;

public interface PostSearch
{
    public Single<PostWrapper> searchPosts(String query, List<ImageContent> images);
}
