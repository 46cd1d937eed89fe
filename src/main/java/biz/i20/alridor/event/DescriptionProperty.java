/*
 * A shared Kotlin property reference to EventWorkshopVm.description, whose get reads the value
 * through the JVM getter named in the descriptor.
 */
package biz.i20.alridor.event;

import biz.i20.alridor.eventworkshop.model.EventWorkshopVm;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

final class DescriptionProperty extends MutablePropertyReference1Impl {
    public static final kotlin.reflect.KMutableProperty1 INSTANCE = new DescriptionProperty();

    DescriptionProperty() {
        super(EventWorkshopVm.class, "description", "getDescription()Ljava/lang/String;", 0);
    }

    @Override
    public Object get(Object obj) {
        // A receiver that is not an EventWorkshopVm fails here with ClassCastException.
        return ((EventWorkshopVm) obj).getDescription();
    }
}
