/*
 * Kotlin property reference to EntityResponse.data, used as a mapping function that extracts a
 * response's payload; get casts the receiver, so any other type throws ClassCastException.
 */
package biz.i20.alridor.channel.button;

import biz.i20.alridor.ng.engine.component.access.EntityResponse;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

final class ResponseDataProperty extends PropertyReference1Impl {
   public static final KProperty1 INSTANCE = new ResponseDataProperty();

   ResponseDataProperty() {
      super(EntityResponse.class, "data", "getData()Ljava/lang/Object;", 0);
   }

   @Override
   public Object get(Object receiver) {
      return ((EntityResponse) receiver).getData();
   }
}
