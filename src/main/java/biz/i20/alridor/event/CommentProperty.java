package biz.i20.alridor.event;

import biz.i20.alridor.eventworkshop.model.EventWorkshopVm;

import kotlin.h0.d.q_2;

/**
 * Property reference to EventWorkshopVm.comment; get casts its argument, so only that type may be
 * passed.
 */
final class CommentProperty extends q_2 {
    public static final kotlin.m0.h_2 INSTANCE = new CommentProperty();

    CommentProperty() {
        super(EventWorkshopVm.class, "comment", "getComment()Ljava/lang/String;", 0);
    }

    @Override
    public Object get(Object obj) {
        return ((EventWorkshopVm) obj).getComment();
    }
}
