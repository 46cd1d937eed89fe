/*
 * A reusable property reference named title whose getter returns a Place's name; joinedTitles
 * passes it to joinToString to label each place.
 */
package biz.i20.alridor.event.detail;

import biz.i20.alridor.place.model.Place;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

final class TitleGetter extends PropertyReference1Impl {
  public static final KProperty1 TITLE_GETTER = new TitleGetter();

  TitleGetter() {
    super(Place.class, "title", "getTitle()Ljava/lang/String;", 0);
  }

  @Override public Object get(Object receiver) {
    return ((Place) receiver).getName();
  }
}
