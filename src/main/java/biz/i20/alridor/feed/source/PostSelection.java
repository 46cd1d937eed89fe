/*
 * Lets callers build up a selection of posts, query it and then commit it.
 */
package biz.i20.alridor.feed.source;

import biz.i20.data.database.d.q.channel.PostWrapper;

public interface PostSelection
{
    public void clear();
    public void add(PostWrapper selection);
    public boolean isSelected(PostWrapper post);

    public void commit();
}
