/*
 * Kotlin property reference to ListResponse.data: get casts its argument and returns getData().
 * Through FunctionMapper, loadPage uses it to unwrap each fragment page response.
 */
package biz.i20.alridor.videoset;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

import biz.i20.alridor.network.ListResponse;

final class StreamListProperty extends PropertyReference1Impl {
    public static final KProperty1 INSTANCE = new StreamListProperty();

    StreamListProperty() {
        super(ListResponse.class, "data", "getData()Ljava/util/List;", 0);
    }

    @Override
    public Object get(Object response) {
        return ((ListResponse) response).getData();
    }
}
