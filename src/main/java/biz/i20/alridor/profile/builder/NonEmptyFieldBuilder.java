/*
 * Creates FieldValue objects only for fields that have content, so empty entries drop out of the
 * list that FieldBuilder returns.
 */
package biz.i20.alridor.profile.builder;

import biz.i20.alridor.api.dto.config.FieldSettings;
import biz.i20.alridor.profile.field.FieldValue;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ParamWrapper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NonEmptyFieldBuilder extends FieldBuilder {
   public NonEmptyFieldBuilder(EntityWrapper entity) {
      super(entity);
      Intrinsics.checkNotNullParameter(entity, "entity");
   }

   /**
    * Null, and strings that are empty or only whitespace, count as empty; any other object,
    * including false or 0.0, counts as a value.
    */
   private final boolean hasValue(Object value) {
      boolean result;
      if (value != null && (!(value instanceof String) || !StringsKt.isBlank((CharSequence)((String)value)))) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * The label may be null and is passed through unchanged; fieldSettings is checked for null but
    * not otherwise used.
    */
   @Override
   public FieldValue createField(String fieldName, String label, Object value, ParamWrapper.ParamType fieldType, FieldSettings fieldSettings) {
      Intrinsics.checkNotNullParameter(fieldName, "fieldName");
      Intrinsics.checkNotNullParameter(fieldType, "fieldType");
      Intrinsics.checkNotNullParameter(fieldSettings, "fieldSettings");
      FieldValue field;
      if (this.hasValue(value)) {
         field = new FieldValue(fieldName, label, value, fieldType);
      } else {
         field = null;
      }

      return field;
   }
}
