/*
 * Reflective reference to the data property of ListResponse. get casts its argument to
 * ListResponse and returns getData(), so an argument of any other type raises ClassCastException.
 */
package biz.i20.alridor.ng.engine.manager.protobrain;

import kotlin.reflect.KProperty1;
import biz.i20.alridor.network.ListResponse;

import kotlin.jvm.internal.PropertyReference1Impl;

final class DataPropertyReference extends PropertyReference1Impl {

    public static final KProperty1 INSTANCE = new DataPropertyReference();

    DataPropertyReference() {
        super(ListResponse.class, "data", "getData()Ljava/util/List;", 0);
    }

    @Override
    public Object get(Object obj) {
        return ((ListResponse) obj).getData();
    }
}
