/*
 * Zero-argument function returning the entity's "name" string; PlaceInfo wraps it in a lazy, so
 * the lookup runs on first access only.
 */
package biz.i20.alridor.place.model;

import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.jvm.internal.Lambda;

final class NameLoader extends Lambda<String> implements kotlin.jvm.functions.Function0<String> {
  final EntityWrapper $entity;

  @Override
  public final String invoke() {
    return this.$entity.getString("name");
  }

  NameLoader(EntityWrapper entity) {
    super(0);
    this.$entity = entity;
  }
}
