/*
 * An immutable built profile field holding a name, display label, value and type. Equality and
 * hash code cover all four properties, so two fields with the same name but different values are
 * unequal, while toString and the display text give only the name.
 */
package biz.i20.alridor.profile.field;

import biz.i20.data.database.wrapper.ParamWrapper;

import kotlin.jvm.internal.Intrinsics;

public final class FieldValue implements NamedValue {
   private final String name;
   private final String label;
   private final Object value;
   private final ParamWrapper.ParamType type;

   /**
    * Name and type must be non-null; label and value may be null.
    */
   public FieldValue(String name, String label, Object value, ParamWrapper.ParamType type) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(type, "type");
      this.name = name;
      this.label = label;
      this.value = value;
      this.type = type;
   }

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
      // The same instance returns true at once; otherwise the other object must be a FieldValue
      // with equal name, label, value and type, where two nulls count as equal.
      if (this != other) {
         if (other instanceof FieldValue) {
            FieldValue that = (FieldValue)other;
            if (Intrinsics.areEqual(this.getName(), that.getName()) && Intrinsics.areEqual(this.getLabel(), that.getLabel()) && Intrinsics.areEqual(this.getValue(), that.getValue()) && Intrinsics.areEqual(this.getType(), that.getType())) {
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
      // Each property's hash (0 for null) is added and then multiplied by 31 before the next is
      // added, and type is added last without the multiply; with label, value and type all null,
      // the result is name.hashCode() times 31 cubed.
      int result = (name != null ? name.hashCode() : 0) * 31;
      String label = this.getLabel();
      result = (result + (label != null ? label.hashCode() : 0)) * 31;
      Object value = this.getValue();
      result = (result + (value != null ? value.hashCode() : 0)) * 31;
      ParamWrapper.ParamType type = this.getType();
      return result + (type != null ? type.hashCode() : 0);
   }

   @Override
   public String toString() {
      // Prints only the name, so unequal fields with the same name print alike.
      return this.getDisplayText();
   }
}
