/*
 * Property reference over Place, registered under the name "title", whose get reads the place's
 * getName(); titleGetter is the single instance passed to joinNonBlank in ListPlaceVm.
 */
package biz.i20.alridor.place.list.item;

import biz.i20.alridor.place.model.Place;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

final class TitleProperty extends PropertyReference1Impl {
  public static final KProperty1 titleGetter = new TitleProperty();

  TitleProperty() {
    super(Place.class, "title", "getTitle()Ljava/lang/String;", 0);
  }

  @Override
  public Object get(Object receiver) {
    return ((Place)receiver).getName();
  }
}
