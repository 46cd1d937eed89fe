/*
 * Presents an EntityCollection in a RecyclerView through one FastAdapter built from four
 * ItemAdapters, shown in the order headers, content, footers, placeholder. bindView attaches that
 * adapter and then opens four subscriptions. Changed entities are swapped into the content in
 * place and deleted ones are removed. Load states drive the refresh spinner, the empty and retry
 * views, the placeholder row and the progress bar. Full loads are grouped into sections, turned
 * into list items and published with a diff, and each load also pushes a DataState into
 * loadStateSubject, which the state subscription merges with the collection's own states. Every
 * subscription is handed to the ListComponent, and lifecycle, event and push calls are forwarded
 * to the header and footer components.
 */
package biz.i20.alridor.collection.component.data;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import biz.i20.alridor.attach.Event;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.collection.flow.EntityCollection;
import biz.i20.alridor.collection.component.AbstractComponentCollection;
import biz.i20.alridor.collection.component.ViewState;
import biz.i20.alridor.a0.c.b.c1.g.b.c.items.LoadingItem;
import biz.i20.alridor.a0.c.b.c1.g.b.c.items.content.ContentItem;
import biz.i20.alridor.a0.c.b.c1.g.b.c.items.model.ModelItem;
import biz.i20.alridor.a0.c.b.c1.g.b.c.items.text.TextModel;
import com.mikepenz.fastadapter.diff.DiffCallbackImpl;
import biz.i20.alridor.ui.factory.ComponentFactory;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.presentation.screens.component.listing.nested.NestedListComponent;
import biz.i20.alridor.sections.EntityGroup;
import biz.i20.alridor.currentevents.ui.ListComponent;
import biz.i20.alridor.currentevents.ui.ListViewHolder;
import biz.i20.alridor.action.message.BaseNotification;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.util.ViewHelper;
import biz.i20.data.database.wrapper.EntityWrapper;

import app.tracking.Trackable;
import app.ui.text.ViewExtensionsKt;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base class for components that display a collection.
 *
 * This class is responsible for handling taps on items and rendering the load states
 * of the collection.
 */
public class ComponentListPresenter extends AbstractComponentCollection<BaseListItem, ListViewHolder> implements Trackable {

    /**
     * Optional grouping callback read by groupEntities; null, or a null result from it, means the
     * whole collection is shown as one group.
     */
    @Nullable
    private Function1<? super List<EntityWrapper>, ? extends List<EntityGroup>> entityToSections;
    /**
     * Set when a Failed state has put the loading placeholder row in place, so repeated Failed
     * states do not set it again; cleared by the next DataState.
     */
    private boolean headerShown;

    /**
     * One ModelItem per entry of headers, rebuilt in full by addHeaders.
     */
    private final ItemAdapter<ListItem<?, ?>> headerItems;

    /**
     * Content rows, replaced by diff from publishItems, updateComponents and deleteComponents.
     */
    private final ItemAdapter<ContentItem> components2;

    /**
     * One ModelItem per entry of footers, rebuilt in full by addFooters.
     */
    private final ItemAdapter<ListItem<?, ?>> footerItems;

    /**
     * Holds at most one LoadingItem, which updateSectionVisibility sets and clears.
     */
    private final ItemAdapter<LoadingItem> placeholderItems;

    /**
     * Combines the four item adapters; the order they are given in the constructor fixes the row
     * order on screen.
     */
    private final FastAdapter<ListItem<?, ?>> adapter;

    private final @NotNull
    ListComponent listComponent;
    /**
     * Header and footer components kept as the source for headerItems and footerItems, and as the
     * targets of forwarded lifecycle, event and push calls.
     */
    private final List<Component> headers;
    private final List<Component> footers;

    /**
     * Builds the item decorations for a loaded entity list; applyItemDecorations calls it on each
     * full load.
     */
    private final Function2<Context, List<EntityWrapper>, List<RecyclerView.ItemDecoration>> decoratorsFactory;

    @Nullable
    private ComponentFactory sorter;

    /**
     * Extra load states from publishLoadState, merged into bindState's stream; as a
     * BehaviorSubject it hands a new subscriber its latest state.
     */
    private final BehaviorSubject<ViewState> loadStateSubject;


    /**
     * Stores the factories, builds the composite adapter and installs the click listener; headers
     * and footers are loaded here, so their rows exist before any binding.
     */
    public ComponentListPresenter(@NotNull ListComponent listComponent, @Nullable Function1<? super List<EntityWrapper>, ? extends List<EntityGroup>> entityToSections, @NotNull Function1<? super List<EntityWrapper>, ? extends List<? extends BaseListItem>> componentFactory, @NotNull Function2<? super Context, ? super List<EntityWrapper>, ? extends List<? extends RecyclerView.ItemDecoration>> decoratorsFactory) {
        super(listComponent, (Function1) componentFactory);
        Intrinsics.checkNotNullParameter(listComponent, "listComponent");
        Intrinsics.checkNotNullParameter(componentFactory, "componentFactory");
        Intrinsics.checkNotNullParameter(decoratorsFactory, "decoratorsFactory");
        this.listComponent = listComponent;
        this.entityToSections = entityToSections;
        this.decoratorsFactory = (Function2<Context, List<EntityWrapper>, List<RecyclerView.ItemDecoration>>) (Function2) decoratorsFactory;

        this.headerItems = new ItemAdapter<>();
        this.components2 = new ItemAdapter<>();
        this.footerItems = new ItemAdapter<>();
        this.placeholderItems = new ItemAdapter<>();


        // Listed in display order: header rows first, then content, footers and finally the
        // placeholder, so a placeholder row always sits after the footers.
        this.adapter = FastAdapter.Companion.with((List) CollectionsKt.listOf(new ItemAdapter[]{
                this.headerItems, this.components2, this.footerItems, this.placeholderItems}));

        BehaviorSubject<ViewState> loadState = BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(loadState, "BehaviorSubject.create()");
        this.loadStateSubject = loadState;

        this.headers = new ArrayList<>();
        this.footers = new ArrayList<>();

        FastAdapter clickAdapter = this.adapter;
        // Nested list components get no header rows from their ListComponent; footers are set for
        // every kind.
        if(!(listComponent instanceof NestedListComponent))
            setHeaders(listComponent.getHeaderComponents());
        setFooters(listComponent.getFooterComponents());



        // Returns true only when handleItemClick has taken the click.
        clickAdapter.setOnClickListener(new Function4<View, IAdapter<ListItem<?, ?>>, ListItem<?, ?>, Integer, Boolean>() {
            @Override
            public Boolean invoke(View view, IAdapter<ListItem<?, ?>> adapter, ListItem<?, ?> item, Integer position) {
                Intrinsics.checkNotNullParameter(adapter, "adapter");
                Intrinsics.checkNotNullParameter(item, "item");
                boolean result = false;
                // Only content rows can be clicked through here; rows whose component type is in
                // ignoredViewTypes, and all header, footer and placeholder rows, return false so
                // the click is not consumed.
                if(( (item instanceof ContentItem))
                        && !ComponentListPresenter.getIgnoredViewTypes().contains(((BaseListItem) ((ContentItem) item).getModel()).getComponentObject().getType()))
                    result = handleItemClick((ContentItem)item, position);
                return result;
            }
        });
    }

    public final @NotNull
    ListComponent getListComponent() {
        return this.listComponent;
    }

    /**
     * Callback used to group the underlying entities into [EntityGroup]s.
     *
     * Leave null to render the collection as a single group.
     *
     * @see [EntityGroup]
     */
    public final void setEntityToSections(@Nullable Function1<? super List<EntityWrapper>, ? extends List<EntityGroup>> function1) {
        // Takes effect on the next full load, since groupEntities reads the field each time it
        // runs.
        this.entityToSections = function1;
    }

    public final ItemAdapter<ListItem<?, ?>> getHeaderItems() {
        return this.headerItems;
    }

    public final ItemAdapter<ContentItem> getComponentItems() {
        return this.components2;
    }

    public final ItemAdapter<ListItem<?, ?>> getFooterItems() {
        return this.footerItems;
    }

    public final FastAdapter<ListItem<?, ?>> getAdapter() {
        return this.adapter;
    }

    /**
     * Replaces the header list and rebuilds headerItems; an empty list removes every header row.
     */
    public final void setHeaders(@NotNull List<? extends Component> headers) {
        Intrinsics.checkNotNullParameter(headers, "headers");
        this.headers.clear();
        addHeaders(headers);
    }

    /**
     * Replaces the footer list and rebuilds footerItems; an empty list removes every footer row.
     */
    public final void setFooters(@NotNull List<? extends Component> footers) {
        Intrinsics.checkNotNullParameter(footers, "footers");
        this.footers.clear();
        addFooters(footers);
    }

    @Nullable
    public final ComponentFactory getSorter() {
        return this.sorter;
    }

    public final void setSorter(@Nullable ComponentFactory componentFactory) {
        this.sorter = componentFactory;
    }

    /**
     * Called when items in the collection must be rendered.
     */
    public void publishItems(@NotNull List<ContentItem> items) {
        // Diffs the new list against the current content rows so only rows that differ are
        // updated. Only setComponentsWithHooks goes through this method; updateComponents and
        // deleteComponents diff components2 directly, so an override does not see their updates.
        Intrinsics.checkNotNullParameter(items, "items");
        FastAdapterDiffUtil.INSTANCE.set(this.components2, items, new DiffCallbackImpl<>());
    }

    /**
     * Returns the callback's groups, or one group holding every entity when no callback is set or
     * it returns null; e.g. with no callback, [e1, e2] becomes a single group of [e1, e2].
     */
    protected final List<EntityGroup> groupEntities(List<EntityWrapper> entities) {
        Intrinsics.checkNotNullParameter(entities, "entities");
        final Function1<? super List<EntityWrapper>, ? extends List<EntityGroup>> entityToSections = this.entityToSections;
        List<EntityGroup> result;
        if (entityToSections != null) {
            result = entityToSections.invoke(entities);
            if (result != null)
                return result;
        }
        result = CollectionsKt.listOf(new EntityGroup(null, entities, 1, null));
        return result;
    }

    /**
     * Calls the model's onItemClick only when the ListComponent reports the item as not
     * selectable; for a selectable item nothing happens here. Returns true in both cases, so the
     * click always counts as consumed.
     */
    protected boolean handleItemClick(@NotNull ContentItem item, int i) {
        Intrinsics.checkNotNullParameter(item, "item");
        if(!this.listComponent.isItemSelectable((BaseListItem) item.getModel()))
            ((BaseListItem) item.getModel()).onItemClick();
        return true;
    }

    /**
     * Provides default adapter binding.
     *
     * Override bindComponents, bindState, and bindDeletes instead of this method
     * to customize content presentation in ListComponent implementations.
     */
    public void bindView(@NotNull ListViewHolder vh, @NotNull EntityCollection modelFlow) {
        Intrinsics.checkNotNullParameter(vh, "vh");
        Intrinsics.checkNotNullParameter(modelFlow, "modelFlow");
        vh.getRecyclerView().setAdapter(this.adapter);
        // Subscriptions open in the order changes, deletes, states, full load, and each is
        // registered with the ListComponent through connect.
        bindComponents(vh, modelFlow);
        bindDeletes(vh, modelFlow);
        bindState(vh, modelFlow);
        bindCollection(vh, modelFlow);
    }

    /**
     * Replaces the attached [RecyclerView.ItemDecoration]s with the ones built by the decorators factory.
     */
    public void applyItemDecorations(@NotNull ListViewHolder vh, @NotNull List<EntityWrapper> entities) {
        Intrinsics.checkNotNullParameter(vh, "vh");
        Intrinsics.checkNotNullParameter(entities, "entities");
        // Built from the ListComponent's context and the newly loaded entities, so the decorations
        // can depend on the data.
        List<RecyclerView.ItemDecoration> decorators = (List<RecyclerView.ItemDecoration>)this.decoratorsFactory.invoke(this.listComponent.getContext(), entities);
        final RecyclerView view = vh.getRecyclerView();
        // Removed from the last index down, since each removal shifts the following decorations.
        for(int index = view.getItemDecorationCount() - 1; index >= 0; index--) {
            view.removeItemDecorationAt(index);
        }

        // Added in the factory's order, which is the order RecyclerView draws them in.
        for(RecyclerView.ItemDecoration item2 : decorators)
            view.addItemDecoration(item2);
    }

    /**
     * Replaces the components of updated entities in place.
     */
    protected void bindComponents(final @NotNull ListViewHolder vh, EntityCollection modelFlow) {
        Intrinsics.checkNotNullParameter(vh, "vh");
        Intrinsics.checkNotNullParameter(modelFlow, "modelFlow");

        // Changed entities arrive on the ListComponent's scheduler and are handled on the main
        // thread, where the components are changed.
        Observable<List<EntityWrapper>> updatedEntities = modelFlow.observeChanged(this.listComponent.getScheduler());

        // Local function reference that lets updateComponents be passed as a Function1 to
        // FunctionConsumer, with this presenter as the receiver.
        final class UpdateComponentsRef extends FunctionReferenceImpl implements Function1 {
            UpdateComponentsRef(ComponentListPresenter presenter) {
                super(1, presenter, ComponentListPresenter.class, "updateComponents", "updateComponents(Ljava/util/List;)V", 0);
            }

            @Override
            public Object invoke(Object o) {
                call((List) o);
                return Unit.INSTANCE;
            }

            public final void call(@NotNull List<EntityWrapper> entities) {
                Intrinsics.checkNotNullParameter(entities, "entities");
                ((ComponentListPresenter) receiver).updateComponents(entities);
            }
        }

        // Errors are only logged through TimberErrorFunctionA; under RxJava rules an error ends
        // the subscription, so later changes are not applied.
        Disposable disposable = updatedEntities.observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<List<EntityWrapper>>) new FunctionConsumer(new UpdateComponentsRef(this)), (Consumer) (((Object) TimberErrorFunctionA.INSTANCE) != null ? new FunctionConsumer(TimberErrorFunctionA.INSTANCE) : ((Object) TimberErrorFunctionA.INSTANCE)));

        Disposable subscription = disposable;
        Intrinsics.checkNotNullExpressionValue(subscription, "modelFlow.onSomeEntities\u2026ateComponents, Timber::e)");
        // The ListComponent keeps the subscription and controls its disposal.
        connect(subscription);
    }

    /**
     * Replaces each updated component at its current position and publishes the items.
     */
    private final void updateComponents(List<EntityWrapper> entities) {
        // Builds list items for the changed entities with the inherited buildEntities; only their
        // identifiers are used to find what to replace.
        final List<BaseListItem> entities2 = (List<BaseListItem>) buildEntities(entities);

        // Each new item replaces the first current component with the same identifier, at the same
        // index; e.g. components [A(1), B(2), C(3)] and a new B'(2) give index 1 and then [A, B',
        // C]. An item whose identifier matches none leaves index at -1 and is dropped, so changes
        // never add rows.
        for(BaseListItem entity : entities2) {
            final Iterator iterator = this.getComponents().iterator();
            int index = 0;
            while (true) {
                if (iterator.hasNext()) {
                    if (entity.getIdentifier() == ((BaseListItem)iterator.next()).getIdentifier()) {
                        break;
                    }
                    ++index;
                    continue;
                }
                index = -1;
                break;
            }
            // Removing and then inserting at the same index keeps the position of every other
            // component.
            if (index >= 0) {
                getComponents().remove(index);
                getComponents().add(index, entity);
            }
        }

        // The whole component list is wrapped in ContentItems again and diffed against
        // components2, so only rows that differ are redrawn.
        final Iterable<BaseListItem> itr = getComponents();
        final Collection<ContentItem> list = new ArrayList<ContentItem>(CollectionsKt.collectionSizeOrDefault(itr, 10));

        for(final Object item : itr) {
            list.add(new ContentItem((BaseListItem)item));
        }
        FastAdapterDiffUtil.INSTANCE.set(this.components2, (List) list, new DiffCallbackImpl<ContentItem>());
    }

    /**
     * Removes the components of deleted entities.
     */
    protected void bindDeletes(@NotNull ListViewHolder vh, EntityCollection modelFlow) {
        Intrinsics.checkNotNullParameter(vh, "vh");
        Intrinsics.checkNotNullParameter(modelFlow, "modelFlow");

        final class DeleteComponentsRef extends FunctionReferenceImpl implements Function1 {
            DeleteComponentsRef(ComponentListPresenter presenter) {
                super(1, presenter, ComponentListPresenter.class, "deleteComponents", "deleteComponents(Ljava/util/List;)V", 0);
            }

            @Override
            public Object invoke(Object o) {
                call((List) o);
                return Unit.INSTANCE;
            }

            public final void call(@NotNull List<EntityWrapper> entities) {
                Intrinsics.checkNotNullParameter(entities, "entities");
                ((ComponentListPresenter) receiver).deleteComponents(entities);
            }
        }

        // Deleted entities, like changed ones, are observed on the ListComponent's scheduler and
        // handled on the main thread; errors are logged through TimberErrorFunctionB and end the
        // subscription.
        Disposable disposable = modelFlow.observeDeleted(this.listComponent.getScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer) new FunctionConsumer(new DeleteComponentsRef(this)), (Consumer) (((Object) TimberErrorFunctionB.INSTANCE) != null ? new FunctionConsumer(TimberErrorFunctionB.INSTANCE) : ((Object) TimberErrorFunctionB.INSTANCE)));
        Intrinsics.checkNotNullExpressionValue(disposable, "modelFlow.onSomeEntities\u2026eteComponents, Timber::e)");
        connect(disposable);
    }

    private final void deleteComponents(@NotNull List<EntityWrapper> entities) {
        // Deleted entities are built into items only to get their identifiers. Each one removes
        // the first component with the same identifier, and identifiers not present are ignored;
        // e.g. [A(1), B(2), C(3)] with deleted id 2 becomes [A, C].
        final List<BaseListItem> entitiesetAsList = (List<BaseListItem>) buildEntities(entities);

        for(BaseListItem entity : entitiesetAsList) {
            final Iterator iterator = this.getComponents().iterator();
            int index = 0;
            while (true) {
                if (iterator.hasNext()) {
                    if (entity.getIdentifier() == ((BaseListItem)iterator.next()).getIdentifier()) {
                        break;
                    }
                    ++index;
                    continue;
                }
                index = -1;
                break;
            }
            if (index >= 0) {
                getComponents().remove(index);
            }

        }

        // The remaining components are wrapped and diffed into components2 directly, without going
        // through publishItems.
        Iterable<BaseListItem> remaining = this.getComponents();
        Collection<ContentItem> contentItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(remaining, 10));

        for(Object component : remaining) {
            contentItems.add(new ContentItem((BaseListItem) component));
        }
        // This diff uses FastAdapter's default callback.
        FastAdapterDiffUtil.INSTANCE.set(this.components2, (List) contentItems);
    }

    protected void bindState(@NotNull ListViewHolder vh, EntityCollection modelFlow) {
        Intrinsics.checkNotNullParameter(vh, "vh");
        Intrinsics.checkNotNullParameter(modelFlow, "modelFlow");
        // Combines the collection's own load states with those pushed by publishLoadState,
        // including the DataState that bindCollection sends for each load, and renders each one on
        // the main thread.
        Observable<ViewState> states = Observable.merge(modelFlow.observeLoadState(), this.loadStateSubject).observeOn(AndroidSchedulers.mainThread());
        Disposable disposable = states.subscribe(new Consumer<ViewState>() {
            @Override
            public final void accept(ViewState state) {
                renderState(state, vh);
            }
        }, (Consumer) (((Object) TimberErrorFunctionC.INSTANCE) != null ? new FunctionConsumer(TimberErrorFunctionC.INSTANCE) : ((Object) TimberErrorFunctionC.INSTANCE)));
        Intrinsics.checkNotNullExpressionValue(disposable, "Observable.merge(modelFl\u2026(state, vh) }, Timber::e)");
        connect(disposable);
    }

    /**
     * Applies one state to every state view; the refresher, empty container and retry image are
     * optional in the view holder and skipped when null.
     */
    protected void renderState(@NotNull ViewState state, @NotNull ListViewHolder vh) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(vh, "vh");
        SwipeRefreshLayout swipeRefreshLayout = vh.getRefresher();
        if(swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(this.listComponent.isRefreshEnabled() && (state instanceof ViewState.Loading));

        RelativeLayout relativeLayoutError = vh.getNoDataContainer();
        if(relativeLayoutError != null) {
            ViewExtensionsKt.setVisibleOrGone((View) relativeLayoutError, this.shouldShowEmptyView(state));
        }

        // The retry image reuses the no-data refresh view, and shouldShowRetry decides whether it
        // is shown.
        AppCompatImageView appCompatButton = vh.getNoDataRefresh();
        if(appCompatButton != null) {
            ViewExtensionsKt.setVisibleOrGone((View)appCompatButton, this.shouldShowRetry(state));
        }

        // The placeholder row and the progress bar are handled after the views, by two hooks that
        // subclasses can override.
        this.updateSectionVisibility(state);
        this.showStateMessage(state, vh);
    }

    /**
     * Failed puts the single LoadingItem row in place once, until the next DataState; DataState
     * removes it; other states leave it as it is. E.g. Failed, Failed, DataState sets the row
     * once, keeps it, then clears it.
     */
    protected void updateSectionVisibility(@NotNull ViewState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        if((state instanceof ViewState.Failed) && !this.headerShown) {
            this.headerShown = true;
            FastAdapterDiffUtil.INSTANCE.set(this.placeholderItems, CollectionsKt.listOfNotNull(new LoadingItem()));
            return;

        }
        else if(state instanceof ViewState.DataState) {
            this.headerShown = false;
            FastAdapterDiffUtil.INSTANCE.set(this.placeholderItems, CollectionsKt.emptyList());
            return;
        }
    }

    protected void showStateMessage(@NotNull ViewState state, @NotNull ListViewHolder vh) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(vh, "vh");
        // Empty shows the progress bar in the root view, DataState hides it, and any other state
        // leaves it unchanged.
        if(state instanceof ViewState.Empty) {
            ViewHelper.instance.showProgressBar(vh.getRootView());
            return;
        }
        else if(state instanceof ViewState.DataState){
            ViewHelper.instance.hideProgressBarIn(vh.getRootView());
            return;
        }


    }

    /**
     * Each full load is grouped and turned into list items on the thread that emits it, announced
     * as a DataState, and then applied on the main thread.
     */
    protected void bindCollection(final @NotNull ListViewHolder vh, @NotNull EntityCollection modelFlow) {
        Intrinsics.checkNotNullParameter(vh, "vh");
        Intrinsics.checkNotNullParameter(modelFlow, "modelFlow");

        // An error ends this subscription and goes to ErrorLogConsumer, which logs it and shows an
        // alert.
        final Disposable disposable = modelFlow.load(this.listComponent.getScheduler()).map((Function)new Function<List<EntityWrapper>, DataAndComponents>() {
            @Override
            public final DataAndComponents apply(@NotNull List<EntityWrapper> entities) {
                Intrinsics.checkNotNullParameter(entities, "it");
                final List result = new ArrayList();
                // Each group adds its header view, when it has one, followed by its raw entities;
                // e.g. groups (H1, [e1, e2]) and (no header, [e3]) give [view of H1, e1, e2, e3].
                final List groupedEntities = ComponentListPresenter.this.groupEntities(entities);

                for(EntityGroup block : (Iterable<EntityGroup>)groupedEntities) {
                    final TextModel header = block.getHeader();
                    final List dataComponents = CollectionsKt.listOfNotNull(header != null ?
                            header.buildView(ComponentListPresenter.this.getScreen())
                            : null);
                    final Iterable entityComponents = block.getData();

                    CollectionsKt.addAll((Collection)result, CollectionsKt.plus((Collection) dataComponents, entityComponents));
                }

                // The mixed list of header views and entities goes through the inherited
                // buildEntities to produce the final items.
                final List components = ComponentListPresenter.this.buildEntities(result);

                return new DataAndComponents(entities, components, null, null, 12, null);
            }
        }).doOnNext(new Consumer<DataAndComponents>() {
            @Override
            public final void accept(DataAndComponents dataAndComponents) {
                // Sent before the switch to the main thread, so the state stream receives a
                // DataState carrying this load's entities and components.
                ComponentListPresenter.this.publishLoadState(new ViewState.DataState(dataAndComponents));
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DataAndComponents>() {
            @Override
            public final void accept(DataAndComponents c) {
                // Decorations are rebuilt from the raw entities, then the items and their event
                // hooks are installed and ScrollHelper positions the list.
                ComponentListPresenter.this.applyItemDecorations(vh, c.getEntities());
                ComponentListPresenter.this.setComponentsWithHooks(c.getComponents());
                ScrollHelper.INSTANCE.scrollToPosition(ComponentListPresenter.this, vh, c.getComponents());
            }
        }, ErrorLogConsumer.INSTANCE);

        Intrinsics.checkNotNullExpressionValue(disposable, "modelFlow.onCollectionCh\u2026ager.error(it)\n        })");
        connect(disposable);
    }

    /**
     * Stores the items in the base class, rebuilds the adapter's event hooks and publishes the
     * items. Hooks come only from the first item of each ContentItem type, so one set of hooks
     * serves every row of that type; e.g. item types [X, Y, X] take hooks from the first X and
     * from Y.
     */
    public void setComponentsWithHooks(@NotNull List<? extends BaseListItem> components) {
        Intrinsics.checkNotNullParameter(components, "components");
        setComponents(components);
        Iterable<? extends BaseListItem> listItems = components;
        Collection<ContentItem> contentItems = new ArrayList<ContentItem>(CollectionsKt.collectionSizeOrDefault(listItems, 10));
        for(BaseListItem listItem : listItems)
            contentItems.add(new ContentItem(listItem));

        final Iterable<ContentItem> allItems = contentItems;
        // HashSet.add returns false for a type already seen, which keeps only the first item of
        // each type.
        HashSet uniqueCollectionItems = new HashSet<>();

        final Collection distinctItems = new ArrayList();

        for(final Object element : allItems) {
            if(uniqueCollectionItems.add(((ContentItem)element).getType())) {
                distinctItems.add(element);
            }
        }

        final Iterable distinctIterable = (Iterable)distinctItems;
        Collection adapterHooks;
        adapterHooks = new ArrayList();

        final Iterator iterator2 = distinctIterable.iterator();
        while(iterator2.hasNext()){
            CollectionsKt.addAll(adapterHooks, ((BaseListItem)((ContentItem) iterator2.next()).getModel()).buildFlowItems(this));
        }

        // Old hooks are cleared first, so hooks from an earlier item list do not stay attached
        // next to the new ones.
        adapter.getEventHooks().clear();
        adapter.getEventHooks().addAll(CollectionsKt.toMutableList(adapterHooks));
        // Items are published only after the hooks are in place.
        publishItems((List<ContentItem>) contentItems);
    }

    /**
     * Appends to the kept header list and diffs every header again, not just the new ones; a
     * Component given twice gets two rows.
     */
    public final void addHeaders(@NotNull List<? extends Component> headers) {
        Intrinsics.checkNotNullParameter(headers, "headers");
        this.headers.addAll(headers);
        Iterable allHeaders = this.headers;
        final Collection headerModels = new ArrayList(CollectionsKt.collectionSizeOrDefault(allHeaders, 10));

        for(final Object header : allHeaders) {
            headerModels.add(new ModelItem((Component)header));
        }

        FastAdapterDiffUtil.INSTANCE.set(this.headerItems, (List)headerModels);
    }

    /**
     * Same as addHeaders for footers; setFooters clears the list first, so it replaces the footers
     * instead of appending.
     */
    public final void addFooters(@NotNull List<? extends Component> footers) {
        Intrinsics.checkNotNullParameter(footers, "footers");
        this.footers.addAll(footers);
        Iterable allFooters = this.footers;
        final Collection footerModels = new ArrayList(CollectionsKt.collectionSizeOrDefault(allFooters, 10));

        for(final Object footer : allFooters) {
            footerModels.add(new ModelItem((Component)footer));
        }

        FastAdapterDiffUtil.INSTANCE.set(this.footerItems, (List)footerModels);
    }

    /**
     * Pushes a load state to be rendered by bindState.
     */
    public final void publishLoadState(final @NotNull ViewState loadState) {
        // The subject keeps the latest state and replays it, so a state published before bindState
        // subscribes is still rendered.
        Intrinsics.checkNotNullParameter(loadState, "loadState");
        this.loadStateSubject.onNext(loadState);
    }

    /**
     * True only when the state is a FlowState or DataState with no entities and there are no
     * header or footer components; e.g. an empty DataState with one footer gives false, so the
     * footer row stays the only content.
     */
    private final boolean shouldShowEmptyView(ViewState state) {
        boolean _shouldShowEmpty = false;
        if((state instanceof ViewState.FlowState) && ((ViewState.FlowState) state).getModelFlow().getEntities().isEmpty() ||
                (state instanceof ViewState.DataState) && ((ViewState.DataState) state).getDataAndComponents().getEntities().isEmpty()) {
            _shouldShowEmpty = true;
        }

        if(this.headers.isEmpty() && this.footers.isEmpty() && _shouldShowEmpty)
            return true;
        else
            return false;
    }

    /**
     * True only for a FlowState whose collection reports more to load; every other state hides the
     * retry image.
     */
    private final boolean shouldShowRetry(ViewState state) {
        boolean b;
        if((state instanceof ViewState.FlowState) && ((ViewState.FlowState) state).getModelFlow().hasMore()) {
            b = true;
        }
        else {
            b = false;
        }
        return b;
    }

    @Override
    public Disposable connect(@NotNull Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        this.listComponent.connect(disposable);
        return disposable;
    }

    /**
     * Like connect, the other disposable methods delegate to the ListComponent and return the
     * given disposable unchanged.
     */
    @Override
    public Disposable replaceTagged(@NotNull String subscriptionTag, @NotNull Disposable disposable) {
        Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        this.listComponent.replaceTagged(subscriptionTag, disposable);
        return disposable;
    }

    @Override
    public Disposable addDisposable(@NotNull Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        this.listComponent.addDisposable(disposable);
        return disposable;
    }

    @Override
    public void disposeTag(@NotNull String subscriptionTag) {
        Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
        this.listComponent.disposeTag(subscriptionTag);
    }

    @Override
    public CompositeDisposable getDisposables() {
        return this.listComponent.getDisposables();
    }

    @Override
    @NotNull
    public Map<String, Disposable> getSubscriptions() {
        return this.listComponent.getSubscriptions();
    }

    @Override
    public boolean hasActiveComponent() {
        final Iterable<Component> headersAndFooters = allHeadersAndFooters();
        final Collection list = new ArrayList(CollectionsKt.collectionSizeOrDefault(headersAndFooters, 10));

        for(final Component component : headersAndFooters) {
            list.add(component.isBusy());
        }

        final Collection hasActiveComponent = (Collection)list;
        boolean value;
        if(!hasActiveComponent.isEmpty()) {
            final Iterator iterator2 = hasActiveComponent.iterator();
            while(true){
                if(iterator2.hasNext()) {
                    if((Boolean) iterator2.next()) {
                        value = true;
                        break;
                    }
                }
                else {
                    value = false;
                    break;
                }
            }
        }
        else
            value = false;

        boolean result;
        if(!value && !super.hasActiveComponent()) {
            result = false;
        }
        else
            result = true;
        return result;
    }

    @Override
    public void onEvent(@NotNull Event eventObject) {
        Intrinsics.checkNotNullParameter(eventObject, "eventObject");
        super.onEvent(eventObject);
        for(final Iterator<Component> iterator = this.allHeadersAndFooters().iterator(); iterator.hasNext();)
            iterator.next().dispatchEvent(eventObject);
    }

    @Override
    public boolean handlePush(@NotNull BaseNotification pushController) {
        Intrinsics.checkNotNullParameter(pushController, "pushController");
        boolean result = true;
        boolean handled = super.handlePush(pushController);
        if(!handled) {
            final Iterable<Component> headersAndFooters = CollectionsKt.flatten((List) CollectionsKt.listOf(new List[]{headers, footers}));
            final Collection list = new ArrayList(CollectionsKt.collectionSizeOrDefault(headersAndFooters, 10));

            for(final Component component : headersAndFooters)
                list.add(component.handlePush(pushController));

            final Collection pushResults = (Collection)list;
            boolean b;
            if(!pushResults.isEmpty()) {
                final Iterator resultIterator = pushResults.iterator();
                while(true){
                    if(resultIterator.hasNext()) {
                        if((Boolean) resultIterator.next()) {
                            b = true;
                            break;
                        }
                    }
                    else {
                        b = false;
                        break;
                    }
                }
            }
            else
                b = false;

            boolean result1;
            if(!b) {
                result1 = false;
            }
            else
                result1 = true;

            return result1;
        }
        return result;
    }

    /**
     * Lifecycle calls reach the base class first, then the headers in order, then the footers;
     * pause, destroy and saveState below follow the same order.
     */
    @Override
    public void resume() {
        super.resume();

        for(final Iterator<Component> iterator = allHeadersAndFooters().iterator(); iterator.hasNext();)
            iterator.next().onResume();
    }

    @Override
    public void pause() {
        super.pause();

        for(final Iterator<Component> iterator = allHeadersAndFooters().iterator(); iterator.hasNext();)
            iterator.next().onPause();
    }

    @Override
    public void destroy() {
        super.destroy();
        for(final Iterator<Component> iterator = allHeadersAndFooters().iterator(); iterator.hasNext();) {
            iterator.next().onDestroy();
        }
    }

    /**
     * Every header and footer writes into the one Bundle passed in, after the base class.
     */
    @Override
    public void saveState(Bundle bundle) {
        super.saveState(bundle);

        final Iterable headersAndFooters = allHeadersAndFooters();
        Iterator iterator = headersAndFooters.iterator();
        while(iterator.hasNext()) {
            ((Component)iterator.next()).onSaveInstanceState(bundle);
        }

    }

    /**
     * Builds a new flat list on each call, headers first; e.g. headers [H1] and footers [F1, F2]
     * give [H1, F1, F2].
     */
    private final List<Component> allHeadersAndFooters() {
        return CollectionsKt.flatten((List) CollectionsKt.listOf(new List[]{ this.headers, this.footers }));
    }

    /**
     * Builds a presenter whose grouping, item mapping and decorations all come from the given
     * ListComponent's own methods, through the function-reference classes.
     */
    public static final class Factory {
        private Factory() {
        }

        @NotNull
        public final ComponentListPresenter create(@NotNull ListComponent list) {
            Intrinsics.checkNotNullParameter(list, "list");
            return new ComponentListPresenter(list,
                    new GroupDataEntityRef(list),
                    new MapEntitiesToComponentsRef(list),
                    new ComputeItemDecorationsRef(list));
        }
    }

    /**
     * Shared Factory instance; the private constructor makes it the only one.
     */
    public static final Factory FACTORY = new Factory();
    /**
     * Component types whose rows the click listener passes over.
     */
    private final static List<String> ignoredViewTypes = CollectionsKt.listOf(new String[]{"SECTION_HEADER", "ENTITY_TYPE_HOLDER"});

    public static final List getIgnoredViewTypes() {
        return ignoredViewTypes;
    }
}
