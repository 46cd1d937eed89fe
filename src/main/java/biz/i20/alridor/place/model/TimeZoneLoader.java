/*
 * Zero-argument function returning the entity's "timeZone" string, the value PlaceInfo.toZone
 * parses; PlaceInfo wraps it in a lazy, so it is read once.
 */
package biz.i20.alridor.place.model;

import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.jvm.internal.Lambda;

final class TimeZoneLoader extends Lambda<String> implements kotlin.jvm.functions.Function0<String> {
  final EntityWrapper $entity;

  @Override
  public final String invoke() {
    return this.$entity.getString("timeZone");
  }

  TimeZoneLoader(EntityWrapper entity) {
    super(0);
    this.$entity = entity;
  }
}
