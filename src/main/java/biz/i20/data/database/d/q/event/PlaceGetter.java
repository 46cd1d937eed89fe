package biz.i20.data.database.d.q.event;

import biz.i20.data.database.object.EntityObject;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the event's place from its "place" children, picking one of them.
 */
final class PlaceGetter extends Lambda<EntityObject> implements Function0<EntityObject> {
	final EntityObject entity;
	
	
	PlaceGetter(EntityObject entityWrapper)
	{
		super(0);
		this.entity = entityWrapper;
	}
	
	@Override
	public final EntityObject invoke()
	{
		return CollectionsKt.firstOrNull(this.entity.getItemsOfType("place"));
	}
}
