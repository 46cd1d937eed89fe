package biz.i20.fire_android.broadcastscreen;

import biz.i20.fire_android.network.response.FiregramInfo;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

/**
 * Property reference that reads userLabels from FiregramInfo; it is used to map fire bar details
 * to their labels.
 */
final class UserLabelsProperty extends PropertyReference1Impl {

  public static final KProperty1 USER_LABELS_PROPERTY = new UserLabelsProperty();

  UserLabelsProperty() {
    super(FiregramInfo.class, "userLabels", "getUserLabels()Ljava/util/List;", 0);
  }

  @Override
  public Object get(Object receiver) {
    return ((FiregramInfo) receiver).getUserLabels();
  }
}
