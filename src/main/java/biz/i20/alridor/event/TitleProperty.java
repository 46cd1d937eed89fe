package biz.i20.alridor.event;

import biz.i20.alridor.news.attach.NewsWorkshopVm;

import kotlin.h0.d.q_2;

/**
 * Property reference to NewsWorkshopVm.title; passing any other type to get throws
 * ClassCastException.
 */
final class TitleProperty extends q_2 {
    public static final kotlin.m0.h_2 INSTANCE = new TitleProperty();

    TitleProperty() {
        super(NewsWorkshopVm.class, "title", "getTitle()Ljava/lang/String;", 0);
    }

    @Override
    public Object get(Object obj) {
        return ((NewsWorkshopVm) obj).getTitle();
    }
}
