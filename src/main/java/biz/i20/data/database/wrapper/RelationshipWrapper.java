/*
 * Holds a stored relationship as a name, a target type, a list of entity positions and an order
 * value, and writes these back through toModel. The constructor copies the fields from the record.
 * The related entities are looked up in the store by model id the first time they are asked for,
 * and are kept after that. Equality compares name, type and ids, but not order.
 */
package biz.i20.data.database.wrapper;

import app.data.realm.RealmStore;
import app.data.realm.RelationshipStore;
import app.data.realm.TypedRealmStore;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.model.RelationshipModel;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RelationshipWrapper extends BaseViewModel<RelationshipModel, RelationshipWrapper> {
   private final Class<RelationshipModel> modelClass = RelationshipModel.class;
   private String name;
   private String type;
   private List<Integer> ids;
   private int order;
   private final Lazy<List<EntityWrapper>> entities$delegate;

   public RelationshipWrapper() {
      this(null, 1, null);
   }

   public RelationshipWrapper(RelationshipModel entry) {
      super(entry);
      // A null entry or null stored values fall back to "" for name and type, an empty list for
      // ids and 0 for order.
      String entryType = "";
      String entryName;
      if (entry == null || (entryName = entry.getNameValue()) == null) {
         entryName = "";
      }
      this.name = entryName;
      if (entry != null) {
         String value = entry.getTargetValue();
         if (value != null) {
            entryType = value;
         }
      }
      this.type = entryType;

      List<Integer> list = null;
      if (entry != null) {
         Iterable<Profile> profiles = entry.getProfileList();
         if (profiles != null) {
            Collection<Integer> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(profiles, 10));
            for (Profile profile : profiles) {
               // Only each profile's position is kept, in stored order; toModel later resolves
               // these ids back to entities.
               collection.add(profile.getPosition());
            }
            list = CollectionsKt.toMutableList(collection);
         }
      }
      if (list == null) {
         list = new ArrayList<>();
      }
      this.ids = list;
      this.order = entry != null ? entry.getRelationTypeValue() : 0;

      // The related entities are read from the stored relationship on first access
      this.entities$delegate = LazyKt.<List<EntityWrapper>>lazy(() -> {
         // The lookup uses the model id as it is at first access, and lazy caches the result, so
         // later edits to ids or a later save do not change what getEntities returns.
         RelationshipModel stored = new RelationshipStore(null, 1, null).findByGeneratedId(RelationshipWrapper.this.getModelId());
         if (stored != null) {
            Iterable<Profile> profiles = stored.getProfileList();
            if (profiles != null) {
               List<EntityWrapper> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(profiles, 10));
               for (Profile profile : profiles) {
                  result.add(new EntityWrapper(profile));
               }
               return result;
            }
         }
         // No stored relationship, or one without a profile list, yields an empty read-only list.
         return CollectionsKt.emptyList();
      });
   }

   public RelationshipWrapper(RelationshipModel entry, int mask, DefaultConstructorMarker marker) {
      // When bit 0 of mask is set, the entry is dropped and an empty relationship is built.
      this((mask & 1) != 0 ? null : entry);
   }

   @Override
   public Class<RelationshipModel> getModelClass() {
      return this.modelClass;
   }

   @Override
   public boolean equals(Object other) {
      if (other instanceof RelationshipWrapper) {
         RelationshipWrapper wrapper = (RelationshipWrapper) other;
         // Order is left out, so wrappers that differ only in order are equal; ids are compared
         // element by element, in position.
         if (Intrinsics.areEqual(wrapper.name, this.name) && Intrinsics.areEqual(wrapper.type, this.type) && Intrinsics.areEqual(wrapper.ids, this.ids)) {
            return true;
         }
      }
      return false;
   }

   @Override
   public RealmStore<RelationshipModel, RelationshipWrapper> getAdapter() {
      return new RealmStore<>(RelationshipWrapper::new, this.getModelClass());
   }

   public final List<EntityWrapper> getEntities() {
      // The first call triggers the store lookup; later calls return the same list.
      return this.entities$delegate.getValue();
   }

   public final List<Integer> getIds() {
      return this.ids;
   }

   public final String getType() {
      return this.type;
   }

   public final String getName() {
      return this.name;
   }

   public final int getOrder() {
      return this.order;
   }

   @Override
   public RelationshipModel toModel(Realm r) {
      // The stored relationship with this generated id (or a new one) takes the version, name,
      // type and order; the entities of the ids, looked up by the name as their type, join the
      // ones it already holds.
      RelationshipModel entry = super.toModel(r);
      entry.setName(this.name);
      entry.setTarget(this.type);
      entry.setRelationType(this.order);
      entry.addProfiles(TypedRealmStore.Queries.findAllByTypeAndIds(r, this.name, this.ids));
      return entry;
   }

   @Override
   public String toString() {
      // Joins name, type and id count with "--"; for example, name "friends", type "user" and
      // three ids give "friends--user--3".
      return this.name + "--" + this.type + "--" + this.ids.size();
   }

   @Override
   public void copyFrom(RelationshipWrapper o) {
      super.copyFrom(o);
      this.name = o.name;
      this.type = o.type;
      // The id list is shared with o rather than copied, and the lazily loaded entities are not
      // taken from o.
      this.ids = o.ids;
      this.order = o.order;
   }
}
