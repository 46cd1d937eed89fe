/*
 * Turns a list of field settings into display fields for one entity, leaving the field object
 * itself to a subclass's createField. For each setting, buildField finds the entity's parameter
 * with the same name and parses the setting's default text. It takes the type from the parameter
 * or, failing that, from the parsed default. The label comes from the settings manager's lookup,
 * falling back to the setting's own label, and the value comes from the parameter, falling back to
 * the default. Settings with no usable type, or for which createField returns null, are left out
 * of the result.
 */
package biz.i20.alridor.profile.builder;

import biz.i20.alridor.api.dto.config.ContentLabel;
import biz.i20.alridor.api.dto.config.FieldSettings;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ParamWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class FieldBuilder {
   private final EntityWrapper entity;
   private final SettingsManager repository;

   public FieldBuilder(EntityWrapper entity) {
      Intrinsics.checkNotNullParameter(entity, "entity");
      this.entity = entity;
      // The settings manager is fetched once per builder from its shared instance and used only
      // for label lookups.
      this.repository = SettingsManager.Companion.getInstance();
   }

   /**
    * Returns null, meaning skip this setting, when neither the parameter nor the default supplies
    * a type.
    */
   private final Object buildField(FieldSettings fieldSettings, EntityWrapper entity) {
      String fieldName = fieldSettings.getName();
      ParamWrapper param = entity.findParam(fieldName);
      String defaultValue = fieldSettings.getDefaultValue();
      Object rawDefault;
      if (defaultValue != null) {
         rawDefault = this.parseValue(defaultValue);
      } else {
         rawDefault = null;
      }

      ParamWrapper.ParamType resolvedType = this.resolveType(param, rawDefault);
      Object field;
      if (resolvedType == null) {
         field = null;
      } else {
         String defaultLabel = fieldSettings.getLabel();
         // The setting's label is the lookup key; a null entry or null text keeps the setting's
         // own label.
         ContentLabel label = this.repository.findFunctionAccess(defaultLabel);
         String displayLabel = label != null ? label.getText() : null;
         if (displayLabel == null) {
            displayLabel = defaultLabel;
         }

         // A parameter whose value is null falls back to the parsed default, yet its own declared
         // type still applies.
         Object value = param != null ? param.getValue() : null;
         if (value == null) {
            value = rawDefault;
         }

         field = this.createField(fieldName, displayLabel, value, resolvedType, fieldSettings);
      }

      return field;
   }

   /**
    * The parameter's type wins whenever it has one. For example, default "12" parses to 12.0 and
    * yields NUMBER only when there is no parameter type, and a null default with no parameter type
    * yields null.
    */
   private final ParamWrapper.ParamType resolveType(ParamWrapper param, Object rawDefault) {
      ParamWrapper.ParamType paramType;
      if (param != null) {
         paramType = param.getType();
      } else {
         paramType = null;
      }

      ParamWrapper.ParamType resolvedType;
      if (paramType == null) {
         if (rawDefault == null) {
            return null;
         }

         if (rawDefault instanceof String) {
            resolvedType = ParamWrapper.ParamType.STRING;
         } else if (rawDefault instanceof Boolean) {
            resolvedType = ParamWrapper.ParamType.BOOLEAN;
         } else {
            if (!(rawDefault instanceof Number)) {
               return null;
            }

            resolvedType = ParamWrapper.ParamType.NUMBER;
         }
      } else {
         resolvedType = paramType;
      }

      return resolvedType;
   }

   /**
    * Tries a double first, then a case-insensitive boolean, then keeps the text: "3" gives 3.0,
    * "TRUE" gives Boolean.TRUE, and "yes" stays "yes".
    */
   private final Object parseValue(String raw) {
      Object number = StringsKt.toDoubleOrNull(raw);
      Object parsed = number;
      if (number == null) {
         parsed = parseBoolean(raw);
      }

      if (parsed == null) {
         parsed = raw;
      }

      return parsed;
   }

   private final Boolean parseBoolean(String raw) {
      Boolean result;
      if (StringsKt.equals(raw, "true", true)) {
         result = Boolean.TRUE;
      } else if (StringsKt.equals(raw, "false", true)) {
         result = Boolean.FALSE;
      } else {
         result = null;
      }

      return result;
   }

   /**
    * Keeps input order and returns a new list, which is empty for empty input. Each element is
    * cast to FieldSettings, so an element of another type throws ClassCastException.
    */
   public List buildFields(List fieldSettingsList) {
      Intrinsics.checkNotNullParameter(fieldSettingsList, "fieldSettingsList");
      List result = (List)(new ArrayList());

      for(Iterator iterator = fieldSettingsList.iterator(); iterator.hasNext(); ) {
         Object field = this.buildField((FieldSettings)iterator.next(), this.entity);
         if (field != null) {
            result.add(field);
         }
      }

      return result;
   }

   /**
    * Returning null leaves the field out of buildFields' result; fieldType is never null when
    * called from buildField.
    */
   public abstract Object createField(String fieldName, String label, Object value, ParamWrapper.ParamType fieldType, FieldSettings fieldSettings);
}
