package biz.i20.fire_android.broadcastscreen;

import biz.i20.fire_android.model.StreamItem;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

/**
 * Property reference that reads the int id from a StreamItem; the value is returned boxed.
 */
final class IdProperty extends PropertyReference1Impl {

  public static final KProperty1 ID_PROPERTY = new IdProperty();

  IdProperty() {
    super(StreamItem.class, "id", "getId()I", 0);
  }

  @Override
  public Object get(Object receiver) {
    return ((StreamItem) receiver).getId();
  }
}
