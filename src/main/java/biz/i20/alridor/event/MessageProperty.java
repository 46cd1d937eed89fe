/*
 * A shared Kotlin property reference to NewsWorkshopVm.message, whose get reads the value through
 * the JVM getter named in the descriptor.
 */
package biz.i20.alridor.event;

import biz.i20.alridor.news.attach.NewsWorkshopVm;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

final class MessageProperty extends MutablePropertyReference1Impl {
    public static final kotlin.reflect.KMutableProperty1 INSTANCE = new MessageProperty();

    MessageProperty() {
        super(NewsWorkshopVm.class, "message", "getMessage()Ljava/lang/String;", 0);
    }

    @Override
    public Object get(Object obj) {
        // A receiver that is not a NewsWorkshopVm fails here with ClassCastException.
        return ((NewsWorkshopVm) obj).getMessage();
    }
}
