package biz.i20.alridor.eventlist;

import biz.i20.alridor.saas.instance.SingleInstanceResponse;

import kotlin.h0.d.w;

/**
 * Property reference for SingleInstanceResponse.data, used to pull the payload out of the
 * fetch-by-code response.
 */
final class DataProperty extends w {
   public static final kotlin.m0.l_2 dataProperty = new DataProperty();

   DataProperty() {
      super(SingleInstanceResponse.class, "data", "getData()Lbiz/i20/alridor/saas/model/ZalveroInstanceInfoServer;", 0);
   }

   @Override
   public Object get(Object response) {
      // Any argument that is not a SingleInstanceResponse throws ClassCastException.
      return ((SingleInstanceResponse)response).getData();
   }
}
