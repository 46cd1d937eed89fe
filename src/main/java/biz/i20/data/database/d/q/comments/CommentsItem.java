/*
 * Wraps an entity to expose its "commentsCount" value. The value is read from the entity on every
 * call and written straight back on set, with no local cache.
 */
package biz.i20.data.database.d.q.comments;

import biz.i20.data.database.catalog.EntityWrapper;

import kotlin.jvm.internal.Intrinsics;

public final class CommentsItem extends EntityWrapper<CommentsItem>
{
	public CommentsItem(biz.i20.data.database.wrapper.EntityWrapper entity)
	{
		super(entity, CommentsConstructor.INSTANCE);
		Intrinsics.checkNotNullParameter(entity, "entity");
	}
	
	public int getCommentsCount()
	{
		return getEntity().getInt("commentsCount");
	}
	public void setCommentsCount(int commentsCount)
	{
		getEntity().put("commentsCount", commentsCount);
	}
	
}
