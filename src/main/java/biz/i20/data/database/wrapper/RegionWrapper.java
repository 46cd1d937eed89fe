/*
 * Wraps a stored region record as an editable object holding a name and an ordered list of view
 * components, and writes it back. The constructors read the stored name and turn each stored
 * config into a ViewComponentObject. Callers then change the name or the list, and toModel
 * rebuilds the record's component list from the wrapper in list order. Equality rests on the name
 * alone.
 */
package biz.i20.data.database.wrapper;

import app.data.realm.RealmStore;
import biz.i20.data.database.model.ConfigModel;
import biz.i20.data.database.model.RegionModel;

import io.realm.Realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RegionWrapper extends BaseViewModel<RegionModel, RegionWrapper> {
   private final Class<RegionModel> modelClass = RegionModel.class;
   private String name;
   private List<ViewComponentObject> components;

   public RegionWrapper(RegionModel entry) {
      this(entry, null);
   }

   /**
    * When bit 0 of mask is set, the entry argument is dropped and null is used, giving a wrapper
    * with name "" and no components; the marker is never read.
    */
   public RegionWrapper(RegionModel entry, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? null : entry);
   }

   private RegionWrapper(RegionModel entry, String name) {
      super(entry);
      String entryName;
      // A missing entry and a null stored name both give the empty string, so name is not null
      // after construction.
      if (entry == null || (entryName = entry.getNameValue()) == null) {
         entryName = "";
      }
      this.name = entryName;

      List<ViewComponentObject> list = null;
      if (entry != null) {
         Iterable<ConfigModel> configs = entry.getComponentList();
         if (configs != null) {
            // The list is presized to the config count, or 10 when the size can't be known, and
            // each stored config becomes its own ViewComponentObject in stored order.
            Collection<ViewComponentObject> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(configs, 10));
            for (ConfigModel config : configs) {
               collection.add(new ViewComponentObject(config));
            }
            list = CollectionsKt.toMutableList(collection);
         }
      }
      // With no entry or no stored list, a fresh mutable list is used, so addComponent also works
      // on a region built from a bare name.
      if (list == null) {
         list = new ArrayList<>();
      }
      this.components = list;

      // An explicitly given name wins over the one stored in the model
      if (name != null) {
         this.name = name;
      }
   }

   public RegionWrapper(String name) {
      this(null, name);
   }

   @Override
   public Class<RegionModel> getModelClass() {
      return this.modelClass;
   }

   @Override
   public boolean equals(Object other) {
      // Only the name is compared, so two regions with the same name but different components are
      // equal.
      return other instanceof RegionWrapper ? Intrinsics.areEqual(this.name, ((RegionWrapper) other).name) : false;
   }

   @Override
   public RealmStore<RegionModel, RegionWrapper> getAdapter() {
      // Each call builds a new store, which turns stored models back into wrappers through the
      // one-argument constructor.
      return new RealmStore<>(RegionWrapper::new, this.getModelClass());
   }

   public final void addComponent(ViewComponentObject viewComponentObject) {
      this.addComponents(CollectionsKt.listOf(viewComponentObject));
   }

   public final void addComponents(Collection<ViewComponentObject> viewComponentObjects) {
      this.components.addAll(viewComponentObjects);
   }

   public final RegionWrapper copy() {
      // The copy starts with no model and an empty component list; only the name is carried over.
      RegionWrapper copy = new RegionWrapper((RegionModel) null, 1, (DefaultConstructorMarker) null);
      copy.name = this.name;
      return copy;
   }

   /**
    * Among several components of the same type, the first one in list order wins.
    */
   public final ViewComponentObject findComponent(String componentType) {
      for (ViewComponentObject component : this.components) {
         if (component.isType(componentType)) {
            return component;
         }
      }
      return null;
   }

   public final String getName() {
      return this.name;
   }

   public final List<ViewComponentObject> getComponents() {
      return this.components;
   }

   @Override
   public String toString() {
      Collection<Object> types = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.components, 10));
      for (ViewComponentObject component : this.components) {
         types.add(component.getType());
      }
      // The types are joined with ", " and no prefix, suffix or limit, and a blank result falls
      // back to the fixed placeholder text; for example, name "Main" with types "map" and "list"
      // gives "Main (map, list)".
      String joined = CollectionsKt.joinToString(types, ", ", "", "", -1, "...", null);
      if (StringsKt.isBlank(joined)) {
         joined = null;
      }
      String shown = joined == null ? "\u041f\u0443\u0441\u0442\u043e" : joined;
      return this.name + " (" + shown + ")";
   }

   public final boolean hasComponent(String componentType) {
      if (this.components.isEmpty()) {
         return false;
      }
      for (ViewComponentObject component : this.components) {
         if (component.isType(componentType)) {
            return true;
         }
      }
      return false;
   }

   public final void setName(String name) {
      this.name = name;
   }

   public final void setComponents(Collection<ViewComponentObject> viewComponentObjects) {
      this.components = new ArrayList<>(viewComponentObjects);
   }

   public final boolean hasComponents() {
      return !this.components.isEmpty();
   }

   @Override
   public RegionModel toModel(Realm r) {
      RegionModel entry = super.toModel(r);
      entry.setName(this.name);
      // The old stored configs are removed first, so the record ends up holding exactly this
      // wrapper's components rather than adding to the earlier ones.
      entry.getComponentList().clear();
      AbstractList<ConfigModel> list = entry.getComponentList();
      Collection<ConfigModel> models = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.components, 10));
      for (ViewComponentObject component : this.components) {
         models.add(component.toModel(r));
      }
      list.addAll(models);
      return entry;
   }

   @Override
   public void copyFrom(RegionWrapper o) {
      super.copyFrom(o);
      this.name = o.name;
      // The list object itself is taken, so later changes made through either wrapper show in
      // both.
      this.components = o.components;
   }
}
