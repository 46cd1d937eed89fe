/*
 * updateFunctionAccess walks the entity JSON objects one by one. For each entity with a positive
 * id and a non-blank type, it maps the "function_access" array through JsonObjectMapper and
 * ComponentClassMapper into ZalveroFunction objects and rewrites their keys with buildFunctionKey.
 * It then drops that entity's earlier entries and appends the new ones. After all entities are
 * processed, the whole list is written once as Gson JSON under "FUNCTION_ACCESS".
 */
package biz.i20.alridor.action.json;

import biz.i20.alridor.api.dto.config.ZalveroFunction;
import biz.i20.alridor.permission.PermissionChecker;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.util.JsonExtensionsKt;
import biz.i20.alridor.util.ResourceUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

/**
 * Keeps a list of ZalveroFunction entries whose keys are scoped by entity id and type. It is loaded
 * from settings at construction and written back after each update.
 */
public final class FunctionAccessManager {

   /**
    * Field initializers run before the constructor body, so dataStore is already set when the
    * constructor reads the stored list.
    */
   private final SettingsManager dataStore = SettingsManager.Companion.getCurrent();
   private final List<ZalveroFunction> functionAccesses;

   /**
    * A missing "function_access" member gives an empty list; the sequence is consumed eagerly by
    * toList, so mapping errors surface here.
    */
   private final List<ZalveroFunction> parseFunctionAccess(JsonObject json) {
      JsonArray functionAccessArray = json.getAsJsonArray("function_access");

      List functions;
      if (functionAccessArray != null) {
         Sequence sequence = CollectionsKt.asSequence(functionAccessArray);
         if (sequence != null) {
            sequence = SequencesKt.map(sequence, JsonObjectMapper.INSTANCE);
            if (sequence != null) {
               sequence = SequencesKt.map(sequence, new ComponentClassMapper(ZalveroFunction.class));
               if (sequence != null) {
                  functions = SequencesKt.toList(sequence);
                  if (functions != null) {
                     return functions;
                  }
               }
            }
         }
      }

      functions = CollectionsKt.emptyList();
      return functions;
   }

   private final void applyEntity(JsonObject json, String type) {
      // getIdOrZero yields 0 when there is no id, and the id > 0 check below then skips the
      // entity.
      int id = JsonExtensionsKt.getIdOrZero(json);
      String entityType = JsonExtensionsKt.getTypeOrNull(json);
      if (entityType != null) {
         // An entity's own type wins over the caller's type; if both are null the type becomes ""
         // and the entity is skipped.
         type = entityType;
      }

      if (type == null) {
         type = "";
      }

      if (id > 0 && !StringsKt.isBlank(type)) {
         List<ZalveroFunction> functionAccess = this.parseFunctionAccess(json);
         Iterator<ZalveroFunction> functionIterator = functionAccess.iterator();

         //noinspection ForLoopReplaceableByForEach
         while(functionIterator.hasNext()) {
            ZalveroFunction it = functionIterator.next();
            // Keys are rewritten in place, so each stored key carries the entity id and type that
            // getFunctionAccesses later matches on.
            it.setKey(PermissionChecker.INSTANCE.buildFunctionKey(id, type, it.getKey()));
         }

         // The old entries are collected first and removed before the new ones are appended, so
         // applying the same entity twice replaces its entries instead of duplicating them.
         List<ZalveroFunction> existing = this.getFunctionAccesses(id, type);
         this.functionAccesses.removeAll(existing);
         this.functionAccesses.addAll(functionAccess);
      }

   }

   /**
    * Matches the stored keys of the entity, which end in "_" + typeKey (see buildFunctionKey).
    */
   public final List<ZalveroFunction> getFunctionAccesses(int id, String type) {
      final String key = PermissionChecker.INSTANCE.typeKey(id, type);
      Iterable<ZalveroFunction> functions = this.functionAccesses;
      ArrayList<ZalveroFunction> matching = new ArrayList<>();
      Iterator<ZalveroFunction> functionIterator = functions.iterator();

      while(functionIterator.hasNext()) {
         ZalveroFunction it = functionIterator.next();
         // The suffix check is case-sensitive, and the "_" separator keeps a key from matching on
         // a bare trailing fragment of another key.
         if (StringsKt.endsWith(it.getKey(), "_" + key, false)) {
            matching.add(it);
         }
      }

      return matching;
   }

   public final void updateFunctionAccess(List<JsonObject> entities, String type) {
      Iterator<JsonObject> entityIterator = entities.iterator();

      //noinspection ForLoopReplaceableByForEach
      while(entityIterator.hasNext()) {
         JsonObject entity = entityIterator.next();
         this.applyEntity(entity, type);
      }

      // Persisted once per batch rather than per entity, so an exception part-way through writes
      // nothing.
      this.dataStore.put("FUNCTION_ACCESS", ResourceUtils.GSON.toJson(this.functionAccesses));
   }

   public FunctionAccessManager() {
      // Copied into a mutable list so removeAll and addAll can change it.
      this.functionAccesses = CollectionsKt.toMutableList(this.dataStore.getFunctionAccessList());
   }
}
