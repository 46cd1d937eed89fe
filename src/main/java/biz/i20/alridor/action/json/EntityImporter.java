/*
 * Runs import work for one app instance inside the realm of that instance's client. Each public
 * import method wraps its job in a one-argument block and hands it to
 * RealmEntityStore.executeInRealm, which supplies the Realm. The block then builds a fresh worker
 * bound to that realm: ContentImporter, ChangeApplier, the linking-package EntityImporter or
 * RelationalImporter. parseEntity sends a single JSON object through the default-argument helper
 * into updateEntities. The nested Cache, exposed as Companion, uses ImporterFactory to create
 * importers and also rebuilds access records from JSON.
 */
package biz.i20.alridor.action.json;

import app.access.RealmEntityStore;
import biz.i20.alridor.settings.model.ConfigResponse;
import biz.i20.alridor.linking.parsing.ChangeApplier;
import biz.i20.alridor.linking.parsing.ContentImporter;
import biz.i20.alridor.linking.parsing.RelationalImporter;
import biz.i20.alridor.saas.AppInstance;
import biz.i20.alridor.ui.activity.ProgressWatcher;
import biz.i20.alridor.feature.update.strategy.action.InstanceContentDiff;
import biz.i20.alridor.util.cache2.AppInstanceCache;
import biz.i20.data.database.model.BaseModel;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.model.RealmRecord;
import biz.i20.data.database.model.filter.IntValue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.Realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class EntityImporter {

   /**
    * The marker constructor only delegates to the private one, so passing null here is enough.
    */
   public static final EntityImporter.Cache Companion = new EntityImporter.Cache((DefaultConstructorMarker)null);


   private final AppInstance appInstance;

   private final RealmEntityStore realmSource;

   public EntityImporter(AppInstance appInstance) {
      this.appInstance = appInstance;
      // The client is read once here, so every later call runs against the realm store of the
      // instance given at construction.
      this.realmSource = appInstance.getClient();
   }

   /**
    * Default-argument helper. Bit 4 in mask means the caller omitted saveAfterImport, which then
    * becomes true.
    */
   public static List importEntities(EntityImporter importer, List entities, String type, boolean saveAfterImport, int mask, Object marker) {
      if ((mask & 4) != 0) {
         saveAfterImport = true;
      }
      return importer.updateEntities(entities, type, saveAfterImport);
   }

   /**
    * Bit 4 in mask means the caller omitted save, which then defaults to true.
    */
   public static Profile importEntity(EntityImporter importer, String type, JsonObject entityJson, boolean save, int mask, Object marker) {
      if ((mask & 4) != 0) {
         save = true;
      }
      return importer.parseEntity(type, entityJson, save);
   }

   public final AppInstance getAppInstance() {
      return this.appInstance;
   }

   public final List<Profile> loadEntities(final ConfigResponse instance, final String type) {
      abstract class LoadEntitiesBlock extends Lambda<List<Profile>> implements Function1<Realm, List<Profile>> {
         LoadEntitiesBlock() {
            super(1);
         }

         @Override
         public final List<Profile> invoke(Realm realm) {
            // A new ContentImporter is made on every call, so no parser state carries over from
            // one load to the next.
            return (new ContentImporter(EntityImporter.this.getAppInstance(), realm)).parseInstance(instance, type);
         }
      }

      return this.realmSource.executeInRealm(new LoadEntitiesBlock() {
      });
   }

   public final void importInstance(ConfigResponse instance) {
      // Passes a null type and drops the returned profiles; only the import's effect on the realm
      // is kept.
      this.loadEntities(instance, (String)null);
   }

   public final void applyCompareResult(final InstanceContentDiff compareResult) {
      abstract class ApplyDiffBlock extends Lambda implements Function1 {
         ApplyDiffBlock() {
            super(1);
         }

         public final void applyDiffIn(Realm realm) {
            (new ChangeApplier(EntityImporter.this.getAppInstance(), realm)).applyDiff(compareResult);
         }

         @Override
         public Object invoke(Object realm) {
            // Returning Unit lets this void work satisfy the Function1 shape that executeInRealm
            // expects.
            this.applyDiffIn((Realm)realm);
            return Unit.INSTANCE;
         }
      }

      this.realmSource.executeInRealm(new ApplyDiffBlock() {
      });
   }

   public final List<Profile> saveEntities(final List<JsonObject> entities, final String type) {
      abstract class SaveEntitiesBlock extends Lambda<List<Profile>> implements Function1<Realm, List<Profile>> {
         SaveEntitiesBlock() {
            super(1);
         }

         @Override
         public final List<Profile> invoke(Realm realm) {
            // Fully qualified because the linking-package importer has the same simple name as
            // this class.
            return (new biz.i20.alridor.linking.parsing.EntityImporter(EntityImporter.this.getAppInstance(), realm))
                  .importEntities(entities, type);
         }
      }

      return this.realmSource.executeInRealm(new SaveEntitiesBlock() {
      });
   }

   public final List<Profile> updateEntities(final List<JsonObject> entities, final String type, final boolean saveAfterImport) {
      abstract class UpdateEntitiesBlock extends Lambda<List<Profile>> implements Function1<Realm, List<Profile>> {
         UpdateEntitiesBlock() {
            super(1);
         }

         @Override
         public final List<Profile> invoke(Realm realm) {
            // saveAfterImport is captured from the enclosing call and forwarded to
            // RelationalImporter; importAll produces the list that executeInRealm returns.
            return (new RelationalImporter(EntityImporter.this.getAppInstance(), realm, saveAfterImport,
                  null, null, 24, null)).importAll(entities, type);
         }
      }

      return this.realmSource.executeInRealm(new UpdateEntitiesBlock() {
      });
   }

   /**
    * The save argument is passed to the helper as saveAfterImport. Element 0 assumes the
    * importer returns at least one entity for a one-item list.
    */
   public final Profile parseEntity(String type, JsonObject entityJson, boolean save) {
      // With mask 0 the helper keeps save as given, so parseEntity(type, json, false) runs
      // updateEntities on a one-element list with false instead of the default true.
      return (Profile)importEntities(this, CollectionsKt.listOf(entityJson), type, save, 0, (Object)null).get(0);
   }

   public static final class Cache extends AppInstanceCache<EntityImporter> {

      private Cache() {
         super(ImporterFactory.INSTANCE);
      }

      public Cache(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Builds one access record from an access JSON object. "operation" sets the name, "roles"
       * fills the second list, "users" the third and "groups" the first. Each id is wrapped in an
       * IntValue and appended. A key that is absent leaves its part of the record untouched.
       */
      private final RealmRecord createAccess(Realm realm, JsonObject json) {
         RealmRecord access = RealmRecord.Companion.fromRealm(realm);
         if (json.has("operation")) {
            JsonElement operation = json.get("operation");
            String name;
            // A missing value or a JSON null both end up as the empty name.
            if (operation == null || operation.isJsonNull() || (name = operation.getAsString()) == null) {
               name = "";
            }
            access.setNameSafe(name);
         }

         Iterable ids;
         Collection values;
         Iterator idIterator;
         Object element;
         int id;
         if (json.has("roles")) {
            // Roles go to the second list, users to the third and groups to the first; readers of
            // RealmRecord depend on this mapping.
            AbstractList roles = access.getSecondList();
            ids = JsonExtensionsKt.extractIntList(json, "roles");
            values = new ArrayList(CollectionsKt.collectionSizeOrDefault(ids, 10));

            // Converts each extracted id to an IntValue before the whole batch is appended in one
            // addAll.
            for (idIterator = ids.iterator(); idIterator.hasNext(); values.add(new IntValue(id))) {
               element = idIterator.next();
               id = ((Number)element).intValue();
            }

            roles.addAll(values);
         }

         if (json.has("users")) {
            AbstractList users = access.getThirdList();
            ids = JsonExtensionsKt.extractIntList(json, "users");
            values = new ArrayList(CollectionsKt.collectionSizeOrDefault(ids, 10));

            for (idIterator = ids.iterator(); idIterator.hasNext(); values.add(new IntValue(id))) {
               element = idIterator.next();
               id = ((Number)element).intValue();
            }

            users.addAll(values);
         }

         if (json.has("groups")) {
            AbstractList groups = access.getFirstList();
            ids = JsonExtensionsKt.extractIntList(json, "groups");
            values = new ArrayList(CollectionsKt.collectionSizeOrDefault(ids, 10));

            for (idIterator = ids.iterator(); idIterator.hasNext(); values.add(new IntValue(id))) {
               element = idIterator.next();
               id = ((Number)element).intValue();
            }

            groups.addAll(values);
         }

         return access;
      }

      /**
       * Gson's getAsJsonArray throws if the element is not an array. All records are built before
       * the model is touched.
       */
      public final void setAccesses(Realm realm, BaseModel model, JsonElement jsonElement) {
         Iterable accesses = jsonElement.getAsJsonArray();
         Collection created = new ArrayList(CollectionsKt.collectionSizeOrDefault(accesses, 10));
         Iterator accessIterator = accesses.iterator();

         //noinspection ForLoopReplaceableByForEach
         while(accessIterator.hasNext()) {
            JsonElement accessObject = (JsonElement)accessIterator.next();
            created.add(createAccess(realm, accessObject.getAsJsonObject()));
         }

         // Clearing only after every record is built means an exception in createAccess leaves the
         // old accesses in place; on success the new list fully replaces them.
         model.getAccesses().clear();
         model.getAccesses().addAll(created);
      }

      /**
       * Without an "access" key the model's accesses stay as they are. With the key, they are
       * replaced by whatever extractObjectList yields, so an empty result clears them.
       */
      public final void setAccessesIfPresent(Realm realm, BaseModel model, JsonObject json) {
         if (json.has("access")) {
            Iterable accesses = JsonExtensionsKt.extractObjectList(json, "access");
            Collection created = new ArrayList(CollectionsKt.collectionSizeOrDefault(accesses, 10));
            Iterator accessIterator = accesses.iterator();

            //noinspection ForLoopReplaceableByForEach
            while(accessIterator.hasNext()) {
               JsonObject accessObject = (JsonObject)accessIterator.next();
               created.add(createAccess(realm, accessObject));
            }

            model.getAccesses().clear();
            model.getAccesses().addAll(created);
         }

      }

      public final void setFontScale(float scale) {
         // Only forwards the value to ProgressWatcher as progress; nothing here changes a font
         // scale.
         ProgressWatcher.INSTANCE.emitProgress(scale);
      }

   }
}
