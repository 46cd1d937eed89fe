/*
 * Mutable property reference bound to one EntityWrapper: get reads its program id and set writes
 * one. set casts the value to Integer, so any other type throws ClassCastException.
 */
package biz.i20.alridor.place.model;

import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

final class ProgramIdProperty extends MutablePropertyReference0Impl {
  ProgramIdProperty(EntityWrapper receiver) {
    super(receiver, EntityWrapper.class, "programId", "getProgramId()Ljava/lang/Integer;", 0);
  }

  @Override
  public Object get() {
    return ((EntityWrapper)this.receiver).getProgramId();
  }

  @Override
  public void set(Object value) {
    ((EntityWrapper)this.receiver).setProgramId((Integer)value);
  }
}
