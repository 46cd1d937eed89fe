package biz.i20.alridor.ng.engine.manager.protobrain;

import biz.i20.alridor.network.ListResponse;

import kotlin.h0.d.w;

/**
 * Function object reading ListResponse.data, used to unwrap paged responses.
 */
final class DataPropertyReference extends w {

    public static final kotlin.m0.l_2 INSTANCE = new DataPropertyReference();

    DataPropertyReference() {
        super(ListResponse.class, "data", "getData()Ljava/util/List;", 0);
    }

    @Override
    public Object get(Object obj) {
        return ((ListResponse) obj).getData();
    }
}
