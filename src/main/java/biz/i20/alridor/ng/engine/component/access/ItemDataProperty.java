/*
 * Property reference to EntityResponse.data. get casts its argument to EntityResponse, so any
 * other type throws ClassCastException, and returns the data as an Object.
 */
package biz.i20.alridor.ng.engine.component.access;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

final class ItemDataProperty extends PropertyReference1Impl {
    public final static KProperty1 Instance = new ItemDataProperty();

    ItemDataProperty() {
        super(EntityResponse.class, "data", "getData()Ljava/lang/Object;", 0);
    }

    @Override
    public Object get(Object obj) {
        return ((EntityResponse)obj).getData();
    }
}
