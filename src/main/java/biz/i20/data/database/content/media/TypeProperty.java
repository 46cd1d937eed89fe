/*
 * Mutable property reference bound to one entity, reading and writing its type through getType and
 * setType.
 */
package biz.i20.data.database.content.media;

import biz.i20.data.database.wrapper.EntityWrapper;
import kotlin.jvm.internal.MutablePropertyReference0Impl;

final class TypeProperty extends MutablePropertyReference0Impl {
   TypeProperty(EntityWrapper entity) {
      super(entity, EntityWrapper.class, "type", "getType()Ljava/lang/String;", 0);
   }

   @Override
   public Object get() {
      // The field receiver holds the bound EntityWrapper passed to the constructor.
      return ((EntityWrapper)this.receiver).getType();
   }

   /**
    * Casts the value to String first, so a non-String argument throws ClassCastException before
    * setType runs.
    */
   @Override
   public void set(Object value) {
      ((EntityWrapper)this.receiver).setType((String)value);
   }
}
