/*
 * Supplies EventItem's lazy place: the first of the entity's items of type "place". firstOrNull
 * returns null when that list is empty.
 */
package biz.i20.data.database.d.q.event;

import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PlaceGetter extends Lambda<EntityWrapper> implements Function0<EntityWrapper> {
	final EntityWrapper entity;
	
	
	PlaceGetter(EntityWrapper entityWrapper)
	{
		super(0);
		this.entity = entityWrapper;
	}
	
	@Override
	public final EntityWrapper invoke()
	{
		return CollectionsKt.firstOrNull(this.entity.getItemsOfType("place"));
	}
}
