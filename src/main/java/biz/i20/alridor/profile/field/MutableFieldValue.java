/*
 * Carries the same name, label, value and type as FieldValue, plus a change callback and a
 * visibility flag, all held in non-final fields. Equality and hash code include the callback and
 * the flag, and the callback is compared through its own equals. So two values that match on every
 * other property but hold different callback objects are unequal unless those callbacks are equal
 * themselves.
 */
package biz.i20.alridor.profile.field;

import biz.i20.data.database.wrapper.ParamWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class MutableFieldValue implements NamedValue {
   private String name;
   private String label;
   private Object value;
   private ParamWrapper.ParamType type;
   /**
    * Takes the field name and the new value.
    */
   private Function2<String, Object, Unit> onChange;
   private boolean visible;

   @Override
   public String getName() {
      return this.name;
   }

   // Text shown for this value: its field name.
   public String getDisplayText() {
      return NamedValue.NamedValueHelper.nameOf(this);
   }

   public String getLabel() {
      return this.label;
   }

   public ParamWrapper.ParamType getType() {
      return this.type;
   }

   public Object getValue() {
      return this.value;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof MutableFieldValue) {
            MutableFieldValue that = (MutableFieldValue)other;
            // Compares name, label, value, type, callback and visibility in that order, and any
            // mismatch returns false.
            if (Intrinsics.areEqual(this.getName(), that.getName()) && Intrinsics.areEqual(this.getLabel(), that.getLabel()) && Intrinsics.areEqual(this.getValue(), that.getValue()) && Intrinsics.areEqual(this.getType(), that.getType()) && Intrinsics.areEqual(this.onChange, that.onChange) && this.visible == that.visible) {
               return true;
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public int hashCode() {
      String name = this.getName();
      int result = (name != null ? name.hashCode() : 0) * 31;
      String label = this.getLabel();
      result = (result + (label != null ? label.hashCode() : 0)) * 31;
      Object value = this.getValue();
      result = (result + (value != null ? value.hashCode() : 0)) * 31;
      ParamWrapper.ParamType type = this.getType();
      result = (result + (type != null ? type.hashCode() : 0)) * 31;
      Function2<String, Object, Unit> onChange = this.onChange;
      result = (result + (onChange != null ? onChange.hashCode() : 0)) * 31;
      // After the five hashed fields, the flag adds 1 when visible and 0 otherwise.
      return result + (this.visible ? 1 : 0);
   }

   @Override
   public String toString() {
      // Prints only the name, so unequal values with the same name print alike.
      return this.getDisplayText();
   }
}
