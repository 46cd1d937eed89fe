package biz.i20.alridor.event.detail;

import biz.i20.alridor.place.model.Place;

import kotlin.h0.d.w;
import kotlin.m0.l_2;

/**
 * Property reference to Place.getTitle, used as the selector when joining place titles.
 */
final class TitleGetter extends w {
  public static final l_2 TITLE_GETTER = new TitleGetter();

  TitleGetter() {
    super(Place.class, "title", "getTitle()Ljava/lang/String;", 0);
  }

  @Override public Object get(Object receiver) {
    return ((Place) receiver).getTitle();
  }
}
