package biz.i20.alridor.event;

import biz.i20.alridor.news.attach.NewsWorkshopVm;

import kotlin.h0.d.q_2;

/**
 * Property reference to NewsWorkshopVm.message; passing any other type to get throws
 * ClassCastException.
 */
final class MessageProperty extends q_2 {
    public static final kotlin.m0.h_2 INSTANCE = new MessageProperty();

    MessageProperty() {
        super(NewsWorkshopVm.class, "message", "getMessage()Ljava/lang/String;", 0);
    }

    @Override
    public Object get(Object obj) {
        return ((NewsWorkshopVm) obj).getMessage();
    }
}
