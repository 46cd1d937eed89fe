/*
 * Pulls selected array members out of a component JSON object as raw JSON text. Example: names
 * ["items", "tags"] on {"items":[1,2],"tags":"x"} give [("items","[1,2]")]. Missing and non-array
 * members are skipped, and the output follows the order of the configured names.
 */
package biz.i20.alridor.action.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class SerializableArrayExtractor {

   private final Realm realm;
   private final List<String> serializableArrays;

   public SerializableArrayExtractor(Realm realm, List<String> serializableArrays) {
      this.realm = realm;
      this.serializableArrays = serializableArrays;
   }

   public final List<Pair<String, Object>> extractArrays(JsonObject jComponent) {
      Iterable names = this.serializableArrays;
      ArrayList<Pair<String, Object>> pairs = new ArrayList<>();
      Iterator nameIterator = names.iterator();

      //noinspection ForLoopReplaceableByForEach
      while(nameIterator.hasNext()) {
         String serializableArray = (String) nameIterator.next();
         Pair pair;
         JsonElement serializableArrayElement = jComponent.get(serializableArray);
         JsonArray array;
         if (serializableArrayElement != null) {
            // Strings, objects and JSON null all count as not an array and are skipped.
            array = serializableArrayElement.isJsonArray() ? serializableArrayElement.getAsJsonArray() : null;
         } else {
            array = null;
         }

         if (array != null) {
            // JsonArray.toString gives compact JSON text, which is the value stored in the pair.
            String arrayJson = array.toString();
            if (arrayJson != null) {
               pair = TuplesKt.to(serializableArray, arrayJson);
               if (pair != null) {
                  pairs.add(pair);
               }
            }
         }
      }

      return pairs;
   }
}
