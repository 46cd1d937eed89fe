/*
 * Property reference that reports the name "title" on Place, while its getter returns the place's
 * getName() value; TITLE_REF is the shared instance.
 */
package biz.i20.alridor.eventtext;

import biz.i20.alridor.place.model.Place;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

final class TitleProperty extends PropertyReference1Impl {
    public static final KProperty1 TITLE_REF = new TitleProperty();

    TitleProperty() {
        super(Place.class, "title", "getTitle()Ljava/lang/String;", 0);
    }

    @Override
    public Object get(Object obj) {
        return ((Place) obj).getName();
    }
}
