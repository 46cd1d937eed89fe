/*
 * One shared function object that casts each JsonElement to a JsonObject; FunctionAccessManager
 * maps function_access arrays through it, and Gson throws if an element is not an object.
 */
package biz.i20.alridor.action.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class JsonObjectMapper extends Lambda<JsonObject> implements Function1<JsonElement, JsonObject> {
   public static final JsonObjectMapper INSTANCE = new JsonObjectMapper();

   JsonObjectMapper() {
      super(1);
   }

   @Override
   public final JsonObject invoke(JsonElement it) {
      return it.getAsJsonObject();
   }
}
