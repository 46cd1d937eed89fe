/*
 * A shared Kotlin property reference to NewsWorkshopVm.title, read through the JVM getter named in
 * the descriptor.
 */
package biz.i20.alridor.event;

import biz.i20.alridor.news.attach.NewsWorkshopVm;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

final class TitleProperty extends MutablePropertyReference1Impl {
    public static final kotlin.reflect.KMutableProperty1 INSTANCE = new TitleProperty();

    TitleProperty() {
        super(NewsWorkshopVm.class, "title", "getTitle()Ljava/lang/String;", 0);
    }

    @Override
    public Object get(Object obj) {
        // A receiver that is not a NewsWorkshopVm fails here with ClassCastException.
        return ((NewsWorkshopVm) obj).getTitle();
    }
}
