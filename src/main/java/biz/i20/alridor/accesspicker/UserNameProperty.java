/*
 * Property reference to Partner's name, used as the joinToString transform when group names are
 * listed; get casts its receiver to Partner and returns getName().
 */
package biz.i20.alridor.accesspicker;

import androidx.annotation.Nullable;

import biz.i20.data.database.catalog.Partner;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

final class UserNameProperty extends PropertyReference1Impl {
  public static final KProperty1 NAME_GETTER = new UserNameProperty();

  UserNameProperty() {
    super(Partner.class, "name", "getName()Ljava/lang/String;", 0);
  }

  @Nullable
  @Override
  public Object get(@Nullable Object receiver) {
    return ((Partner)receiver).getName();
  }
}
