/*
 * Supplies a fixed default list of profile fields through one shared provider. The provider builds
 * four FieldSettings (city, email, phone and info) on each getFields call and takes their labels
 * from the app context's string resources, so the app context must be available when it is called.
 * A one-entry map also registers the same provider under the key user.
 */
package biz.i20.alridor.profile;

import android.content.Context;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;
import biz.i20.alridor.api.dto.config.FieldSettings;

import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class ProfileFieldCatalog {
   public static final ProfileFieldCatalog instance = new ProfileFieldCatalog();
   /**
    * Every call builds a fresh list of new FieldSettings objects rather than returning a cached
    * one.
    */
   private static final ProfileFieldCatalog.FieldProvider fieldProvider = new ProfileFieldCatalog.FieldProvider() {
      @Override
      public List<FieldSettings> getFields() {
         Context context = ZalveroViewsKt.getAppContext();
         // Each field is shown and not flagged.
         return CollectionsKt.listOf(new FieldSettings[]{new FieldSettings("city", context.getString(StringIds.component_my_profile_field_city), null, true, false), new FieldSettings("email", context.getString(StringIds.component_my_profile_field_email), null, true, false), new FieldSettings("phone", context.getString(StringIds.component_my_profile_field_phone), null, true, false), new FieldSettings("info", context.getString(StringIds.component_my_profile_field_info), null, true, false)});
      }
   };
   private static final Map<String, ProfileFieldCatalog.FieldProvider> userProviders = MapsKt.mapOf(TuplesKt.to("user", fieldProvider));

   private ProfileFieldCatalog() {
   }

   public final ProfileFieldCatalog.FieldProvider getFieldProvider() {
      return fieldProvider;
   }

   /**
    * Subclasses return the settings for the fields to build; the catalog's own provider is the
    * only implementation here.
    */
   public abstract static class FieldProvider {
      public abstract List<FieldSettings> getFields();
   }
}
