/*
 * Property reference to ListResponse.data, the response's List. get casts its argument to
 * ListResponse, so any other type throws ClassCastException; a shared Instance is exposed.
 */
package biz.i20.alridor.ng.engine.component.access;

import biz.i20.alridor.network.ListResponse;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

final class ListDataProperty extends PropertyReference1Impl {
    public final static KProperty1 Instance = new ListDataProperty();

    ListDataProperty() {
        super(ListResponse.class, "data", "getData()Ljava/util/List;", 0);
    }

    @Override
    public Object get(Object obj) {
        return ((ListResponse)obj).getData();
    }
}
