package biz.i20.alridor.place.model;

import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.h0.d.m_2;

/**
 * Reads the "area" string only when the delegate is first asked for it.
 */
final class AreaLoader extends m_2<String> implements kotlin.h0.c.a<String> {
  final EntityWrapper $entity;

  @Override
  public final String c() {
    return this.$entity.getString("area");
  }

  AreaLoader(EntityWrapper entity) {
    super(0);
    this.$entity = entity;
  }
}
