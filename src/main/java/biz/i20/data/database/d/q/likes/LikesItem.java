/*
 * Exposes an entity's like state through Likeable. Reads come straight from the entity on every
 * call. Writes go through editEntity with a SetLikedAction or SetLikesAction, which carries the
 * new value.
 */
package biz.i20.data.database.d.q.likes;

import biz.i20.data.database.wrapper.ParamsViewModel;
import biz.i20.data.database.catalog.EntityWrapper;
import biz.i20.data.database.d.q.comments.CommentsItem;

import kotlin.jvm.internal.Intrinsics;

public final class LikesItem extends EntityWrapper<CommentsItem> implements Likeable
{
	public LikesItem(biz.i20.data.database.wrapper.EntityWrapper entity)
	{
		super(entity, LikesConstructor.INSTANCE);
		Intrinsics.checkNotNullParameter(entity, "entity");
	}
	
	@Override
	public boolean isLiked()
	{
		// mask 2: the default for the third argument is used
		return ParamsViewModel.getBoolean$default(getEntity(), "liked", false, 2, null);
	}
	
	@Override
	public int getLikes()
	{
		return getEntity().getInt("likes");
	}
	
	public void setLiked(boolean b)
	{
		// The action holds the flag and, when invoked with a Realm and a Profile, writes "liked"
		// on that Profile.
		getEntity().editEntity(new SetLikedAction(b));
	}
	
	public void setLikes(int likes)
	{
		getEntity().editEntity(new SetLikesAction(likes));
	}
}
