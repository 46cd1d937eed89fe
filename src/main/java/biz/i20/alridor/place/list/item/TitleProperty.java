package biz.i20.alridor.place.list.item;

import biz.i20.alridor.place.model.Place;

import kotlin.h0.d.w;
import kotlin.m0.l_2;

/**
 * Property reference to Place's title, handed to joinNonBlank so each place in the chain
 * contributes its own title.
 */
final class TitleProperty extends w {
  public static final l_2 titleGetter = new TitleProperty();

  TitleProperty() {
    super(Place.class, "title", "getTitle()Ljava/lang/String;", 0);
  }

  @Override
  public Object get(Object receiver) {
    return ((Place)receiver).getTitle();
  }
}
