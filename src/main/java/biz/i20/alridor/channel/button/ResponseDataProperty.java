package biz.i20.alridor.channel.button;

import biz.i20.alridor.ng.engine.component.access.EntityResponse;

import kotlin.h0.d.w;
import kotlin.m0.l_2;

/**
 * Property reference to EntityResponse.data, used to unwrap the update response.
 */
final class ResponseDataProperty extends w {
   public static final l_2 INSTANCE = new ResponseDataProperty();

   ResponseDataProperty() {
      super(EntityResponse.class, "data", "getData()Ljava/lang/Object;", 0);
   }

   @Override
   public Object get(Object receiver) {
      return ((EntityResponse) receiver).getData();
   }
}
