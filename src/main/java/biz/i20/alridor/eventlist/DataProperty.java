/*
 * Exposes SingleInstanceResponse's data getter as a Kotlin property reference, so the instance
 * fetch can map a response to its data through the shared dataProperty.
 */
package biz.i20.alridor.eventlist;

import biz.i20.alridor.saas.instance.SingleInstanceResponse;

import kotlin.jvm.internal.PropertyReference1Impl;

final class DataProperty extends PropertyReference1Impl {
   public static final kotlin.reflect.KProperty1 dataProperty = new DataProperty();

   DataProperty() {
      super(SingleInstanceResponse.class, "data", "getData()Lbiz/i20/alridor/saas/instance/InstanceInfoServer;", 0);
   }

   @Override
   public Object get(Object response) {
      // Any argument that is not a SingleInstanceResponse fails here with a ClassCastException.
      return ((SingleInstanceResponse)response).getData();
   }
}
