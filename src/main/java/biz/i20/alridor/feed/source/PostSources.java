/*
 * Groups five of this package's source interfaces behind one provider.
 */
package biz.i20.alridor.feed.source;

public interface PostSources
{
    public PostSearch getSearchSource();
    public FeedSource getFeedSource();
    public LikeSetter getLikeSetter();
    public PostFetcher getFetcher();
    public RecentPostsSource getRecentSource();
}
