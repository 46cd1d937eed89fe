package biz.i20.alridor.event;

import biz.i20.alridor.eventworkshop.model.EventWorkshopVm;

import kotlin.h0.d.q_2;

/**
 * Property reference to EventWorkshopVm.description, so code can name the getter as a value rather
 * than calling it.
 */
final class DescriptionProperty extends q_2 {
    public static final kotlin.m0.h_2 INSTANCE = new DescriptionProperty();

    DescriptionProperty() {
        // The signature string must match the real getter, or reflection on this reference
        // resolves to nothing.
        super(EventWorkshopVm.class, "description", "getDescription()Ljava/lang/String;", 0);
    }

    @Override
    public Object get(Object obj) {
        return ((EventWorkshopVm) obj).getDescription();
    }
}
