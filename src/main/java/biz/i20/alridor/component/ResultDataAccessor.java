/*
 * Kotlin property reference to ListResponse.data that can be used as a one-argument function: get
 * casts its argument to ListResponse and returns the data list, which lets ResultMapper unwrap
 * responses.
 */
package biz.i20.alridor.component;

import biz.i20.alridor.network.ListResponse;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

final class ResultDataAccessor extends PropertyReference1Impl {
   public static final KProperty1 DATA_PROPERTY = new ResultDataAccessor();

   ResultDataAccessor() {
      super(ListResponse.class, "data", "getData()Ljava/util/List;", 0);
   }

   @Override
   public Object get(Object response) {
      return ((ListResponse)response).getData();
   }
}
