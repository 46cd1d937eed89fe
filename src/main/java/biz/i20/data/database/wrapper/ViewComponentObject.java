/*
 * Wraps a stored view configuration: the entities it shows, its filters, a second entity list read
 * from the config's view modes, an optional sort spec and an optional main filter. The constructor
 * converts each stored part into an EntityWrapper, a Filter from FilterFactory, or a SortSpec.
 * toModel does the reverse and replaces every stored list with the object's current contents.
 * getEntityList and getEntities pass entities through the access filter, while getComponents
 * returns the raw list.
 */
package biz.i20.data.database.wrapper;

import app.search.filter.FilterFactory;
import app.access.AccessFilters;
import app.data.realm.RealmStore;
import app.data.realm.ViewComponentStore;
import biz.i20.data.database.model.ConfigModel;
import biz.i20.data.database.model.DCSortModel;
import biz.i20.data.database.model.FilterSettings;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.filter.Filter;
import biz.i20.data.database.sort.SortSpec;

import io.realm.Realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ViewComponentObject extends PageViewModel<ConfigModel, ViewComponentObject> {

  public static final Factory factory = new Factory(null);
  private final Class<ConfigModel> modelClass = ConfigModel.class;
  private List<EntityWrapper> components;
  private List<Filter> filters;
  private List<EntityWrapper> relatedEntities;
  private SortSpec layout;
  private Filter mainFilter;

  public ViewComponentObject() {
    this(null, 1, null);
  }

  public ViewComponentObject(ConfigModel config) {
    this(config, (EntityWrapper) null);
  }

  /**
   * Each list part falls back to an empty mutable list when the config or its stored list is null,
   * so the add methods work on a component built without a config.
   */
  private ViewComponentObject(ConfigModel config, EntityWrapper entityWrapper) {
    super(config, entityWrapper);

    List<EntityWrapper> componentList = null;
    if (config != null) {
      Iterable<Profile> entities = config.getEntitiesList();
      if (entities != null) {
        Collection<EntityWrapper> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entities, 10));
        for (Profile profile : entities) {
          collection.add(new EntityWrapper(profile));
        }
        componentList = CollectionsKt.toMutableList(collection);
      }
    }
    if (componentList == null) {
      componentList = new ArrayList<>();
    }
    this.components = componentList;

    List<Filter> filterList = null;
    if (config != null) {
      Iterable<FilterSettings> settingsList = config.getFiltersList();
      if (settingsList != null) {
        // Each stored filter setting becomes a Filter through the factory, in stored order.
        FilterFactory filterFactory = FilterFactory.instance;
        Collection<Filter> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(settingsList, 10));
        for (FilterSettings settings : settingsList) {
          collection.add(filterFactory.forModel(settings));
        }
        filterList = CollectionsKt.toMutableList(collection);
      }
    }
    if (filterList == null) {
      filterList = new ArrayList<>();
    }
    this.filters = filterList;

    List<EntityWrapper> relatedList = null;
    if (config != null) {
      // The profiles of the view-modes list fill relatedEntities; the layout instead comes from
      // the single view-mode value below.
      Iterable<Profile> viewModes = config.getViewModes();
      if (viewModes != null) {
        Collection<EntityWrapper> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(viewModes, 10));
        for (Profile profile : viewModes) {
          collection.add(new EntityWrapper(profile));
        }
        relatedList = CollectionsKt.toMutableList(collection);
      }
    }
    if (relatedList == null) {
      relatedList = new ArrayList<>();
    }
    this.relatedEntities = relatedList;

    DCSortModel viewMode;
    // Without a config or a stored view mode, layout stays null, and toModel then passes null on.
    this.layout = config != null && (viewMode = config.getViewModeValue()) != null
        ? new SortSpec(viewMode)
        : null;

    Filter filter = null;
    if (config != null) {
      FilterSettings settings = config.getFilter();
      if (settings != null) {
        filter = FilterFactory.instance.forModel(settings);
      }
    }
    this.mainFilter = filter;
  }

  public ViewComponentObject(EntityWrapper entityWrapper) {
    this((ConfigModel) null, entityWrapper);
  }

  /**
   * A null catalog wrapper passes null on, giving a component with no entity.
   */
  public ViewComponentObject(biz.i20.data.database.catalog.EntityWrapper<?> entityObject) {
    this(entityObject != null ? entityObject.getEntity() : null);
  }

  @Override
  public Class<ConfigModel> getModelClass() {
    return this.modelClass;
  }

  @Override
  public RealmStore<ConfigModel, ViewComponentObject> getAdapter() {
    return new ViewComponentStore(null, 1, null);
  }

  public final List<EntityWrapper> getEntityList() {
    // The raw list goes through the access filter on each call, so entities the filter drops are
    // hidden here but are still written by toModel.
    return AccessFilters.INSTANCE.filterObjectList(this.components);
  }

  /** The form most callers use: the entities after the access filter. */
  public final List<EntityWrapper> getEntities() {
    return getEntityList();
  }

  public final void addEntities(Collection<EntityWrapper> entities) {
    // Adds to the raw list, with no access filter applied.
    this.components.addAll(entities);
  }

  public final void addEntity(EntityWrapper entity) {
    this.addEntities(CollectionsKt.listOf(entity));
  }

  public final void addFilter(Filter filter) {
    this.addFilters(CollectionsKt.listOf(filter));
  }

  public final void addFilters(Collection<? extends Filter> filters) {
    this.filters.addAll(filters);
  }

  public final List<EntityWrapper> getComponents() {
    return this.components;
  }

  public final Filter getMainFilter() {
    return this.mainFilter;
  }

  public final List<EntityWrapper> getRelatedEntities() {
    return this.relatedEntities;
  }

  public final List<Filter> getFilters() {
    return this.filters;
  }

  public final SortSpec getLayout() {
    return this.layout;
  }

  /**
   * Stores the given list itself, so changes the caller makes afterwards show up here.
   */
  public final void setComponents(List<EntityWrapper> components) {
    this.components = components;
  }

  @Override
  public String toString() {
    return this.getVersion() + ":" + this.getType();
  }

  public final void setRelatedEntities(List<EntityWrapper> relatedEntities) {
    this.relatedEntities = relatedEntities;
  }

  public final void setFilters(List<Filter> filters) {
    this.filters = filters;
  }

  public final void setLayout(SortSpec layout) {
    this.layout = layout;
  }

  @Override
  public ConfigModel toModel(Realm r) {
    ConfigModel config = super.toModel(r);

    // The stored lists are cleared and refilled from this object's lists in this order (entities,
    // filters, related entities), so entries removed here also disappear from the record.
    config.getEntitiesList().clear();
    AbstractList<Profile> entityModels = config.getEntitiesList();
    Collection<Profile> entityCollection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.components, 10));
    for (EntityWrapper entity : this.components) {
      entityCollection.add(entity.toModel(r));
    }
    entityModels.addAll(entityCollection);

    config.getFiltersList().clear();
    AbstractList<FilterSettings> filterModels = config.getFiltersList();
    Collection<FilterSettings> filterCollection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.filters, 10));
    for (Filter filter : this.filters) {
      // Each filter's model must be a FilterSettings, or the cast throws ClassCastException.
      filterCollection.add((FilterSettings) filter.toModel(r));
    }
    filterModels.addAll(filterCollection);

    config.getViewModes().clear();
    AbstractList<Profile> viewModeModels = config.getViewModes();
    Collection<Profile> relatedCollection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.relatedEntities, 10));
    for (EntityWrapper entity : this.relatedEntities) {
      relatedCollection.add(entity.toModel(r));
    }
    viewModeModels.addAll(relatedCollection);

    ParamsViewModel sortSpec = this.layout;
    // A null layout or main filter is passed on as null; otherwise the sort spec's model must be a
    // DCSortModel and the filter's model a FilterSettings for the casts to succeed.
    config.updateViewMode(sortSpec != null ? (DCSortModel) sortSpec.toModel(r) : null);
    ParamsViewModel filter = this.mainFilter;
    config.updateFilter(filter != null ? (FilterSettings) filter.toModel(r) : null);
    return config;
  }

  @Override
  public void copyFrom(ViewComponentObject o) {
    super.copyFrom(o);
    this.components = o.components;
    this.filters = o.filters;
    this.relatedEntities = o.relatedEntities;
    this.layout = o.layout;
    // Lists, layout and filter are taken by reference, so both objects share them afterwards.
    this.mainFilter = o.mainFilter;
  }

  public ViewComponentObject(ConfigModel config, int mask, DefaultConstructorMarker marker) {
    // When bit 0 of mask is set, the config is dropped and an empty component is built.
    this((mask & 1) != 0 ? null : config);
  }

  /** The component type (the factories pick the component by it), under the names callers set it with. */
  public final void setComponentType(String componentType) {
    setType(componentType);
  }

  /**
   * Sets the type rather than a separate name field; getType reads the value back.
   */
  public final void setName(String componentType) {
    setType(componentType);
  }

  public static final class Factory {

    private Factory() {}

    public Factory(DefaultConstructorMarker marker) {
      this();
    }

    public final ViewComponentObject createForType(String componentType) {
      // Starts from no config and no entity, so every list is empty and layout and main filter are
      // null; only the type is then set.
      ViewComponentObject component = new ViewComponentObject(null, 1, null);
      component.setType(componentType);
      return component;
    }
  }
}
