/*
 * Static shortcuts that hand a JSON object and key straight to RelationHelper's int-list,
 * object-list and string readers; EntityImporter.Cache uses the first two for access records.
 */
package biz.i20.alridor.action.json;

import com.google.gson.JsonObject;

import java.util.List;

public final class JsonExtensionsKt {
   public static final List<Integer> extractIntList(JsonObject json, String key) {
      return RelationHelper.INSTANCE.getIntList(json, key);
   }

   public static final List<JsonObject> extractObjectList(JsonObject json, String key) {
      return RelationHelper.INSTANCE.getObjectList(json, key);
   }

   public static final String extractString(JsonObject json, String name) {
      return RelationHelper.INSTANCE.getString(json, name);
   }
}
