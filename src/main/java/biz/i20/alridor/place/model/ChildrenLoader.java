/*
 * Zero-argument function that wraps each entity from the captured entity's getParentList() in a
 * new Place, keeping their order; PlaceInfo runs it lazily as the source of its children.
 */
package biz.i20.alridor.place.model;

import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;

final class ChildrenLoader extends Lambda<List<? extends Place>> implements kotlin.jvm.functions.Function0<List<? extends Place>> {
  final EntityWrapper $entity;

  @Override
  public final List<Place> invoke() {
    Iterable children = this.$entity.getParentList();
    // Capacity is the source's size when it is a Collection, otherwise 10.
    ArrayList<Place> places = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(children, 10));
    for (EntityWrapper child : (Iterable<EntityWrapper>)children) {
      places.add(new Place(child));
    }

    return places;
  }

  ChildrenLoader(EntityWrapper entity) {
    super(0);
    this.$entity = entity;
  }
}
