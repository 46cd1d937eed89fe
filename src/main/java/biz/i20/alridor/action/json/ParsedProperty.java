/*
 * Property reference to EntityPair's parsed value: get casts the receiver to EntityPair and
 * returns getParsed(), and the shared instance can be passed wherever a KProperty1 is required.
 */
package biz.i20.alridor.action.json;

import biz.i20.alridor.linking.entitymap.EntityPair;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

final class ParsedProperty extends PropertyReference1Impl {
   public static final KProperty1 parsedProperty = new ParsedProperty();

   ParsedProperty() {
      super(EntityPair.class, "parsed", "getParsed()Lbiz/i20/data/database/model/EntityModel;", 0);
   }

   @Override
   public Object get(Object receiver) {
      return ((EntityPair)receiver).getParsed();
   }
}
