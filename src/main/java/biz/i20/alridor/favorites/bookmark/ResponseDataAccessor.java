/*
 * Property reference to EntityResponse's data getter, used as a mapping function that extracts a
 * response's payload. get casts its receiver, so any input that is not an EntityResponse throws
 * ClassCastException.
 */
package biz.i20.alridor.favorites.bookmark;

import biz.i20.alridor.ng.engine.component.access.EntityResponse;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

final class ResponseDataAccessor extends PropertyReference1Impl {
    ResponseDataAccessor() {
        super(EntityResponse.class, "data", "getData()Ljava/lang/Object;", 0);
    }

    @Override
    public Object get(Object receiver) {
        return ((EntityResponse) receiver).getData();
    }

    public static final KProperty1 DATA_GETTER = new ResponseDataAccessor();
}
