/*
 * Presenter that loads entities, runs them through an EntityTree, drops entries hidden for the
 * current login state, and groups the rest into sections with optional headers. It then builds
 * list components and applies them to the RecyclerView on the main thread. Clicking a menu item
 * toggles that entity in the tree and emits on refreshSubject, which filters the most recently
 * loaded list again without reloading it. Binding also places the header components either in a
 * fixed container or inside the scrolling list, depending on a settings flag.
 */
package biz.i20.alridor.collection.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.collection.flow.EntityCollection;
import biz.i20.alridor.collection.component.ViewState;
import biz.i20.alridor.collection.component.data.ComponentListPresenter;
import biz.i20.alridor.collection.component.data.DataAndComponents;
import biz.i20.alridor.a0.c.b.c1.g.b.c.items.content.ContentItem;
import biz.i20.alridor.a0.c.b.c1.g.b.c.items.text.TextModel;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.sections.EntityGroup;
import biz.i20.alridor.tree.entity.EntityTree;
import biz.i20.alridor.currentevents.ui.ListComponent;
import biz.i20.alridor.currentevents.ui.ListViewHolder;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ParamsViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class FilteredEntityList extends ComponentListPresenter {
    /**
     * Seeded with Unit, so every new subscription made inside switchMap receives one value at once
     * and the first load is filtered without waiting for a click.
     */
    private final BehaviorSubject<Unit> refreshSubject;
    /**
     * Shared by click handling and the filtering pass: toggleItem changes its state, and
     * trackAndFilter feeds it new data and reads its items back on each refresh.
     */
    private final EntityTree entityTracker;

    public FilteredEntityList(ListComponent listComponent, Function1<? super List<EntityWrapper>, ? extends List<EntityGroup>> groupData, Function1<? super List<EntityWrapper>, ? extends List<? extends BaseListItem>> componentFactory, Function2<? super Context, ? super List<EntityWrapper>, ? extends List<? extends RecyclerView.ItemDecoration>> decoratorsFactory) {
        super(listComponent, groupData, componentFactory, decoratorsFactory);
        Intrinsics.checkNotNullParameter(listComponent, "listComponent");
        Intrinsics.checkNotNullParameter(componentFactory, "componentFactory");
        Intrinsics.checkNotNullParameter(decoratorsFactory, "decoratorsFactory");
        BehaviorSubject subject = BehaviorSubject.createDefault(Unit.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(subject, "BehaviorSubject.createDefault(Unit)");
        this.refreshSubject = subject;
        this.entityTracker = new EntityTree(null, 1, null);
    }

    /**
     * Static bridges through which the anonymous Rx functions in bindCollection reach the private
     * methods and the base presenter's grouping and building.
     */
    public static final BehaviorSubject getRefreshSubject(FilteredEntityList presenter) {
        return presenter.refreshSubject;
    }

    public static final List computeDataItems(FilteredEntityList presenter, List list) {
        return presenter.groupEntities(list);
    }

    public static final List filterEntities(FilteredEntityList presenter, List list) {
        return presenter.trackAndFilter(list);
    }

    public static final List finishComponents(FilteredEntityList presenter, List list) {
        return presenter.buildEntities(list);
    }

    // Removes entities marked for authorized or anonymous users only that don't match the current login state
    private final List<EntityWrapper> filterByLoginState(List<EntityWrapper> data) {
        // Read once per pass, so a later login change takes effect only on the next refresh or
        // load.
        boolean loggedIn = UserManager.Companion.getInstance().isLoggedIn();
        Collection hidden = new ArrayList();
        for (EntityWrapper entityWrapper : data) {
            ParamsViewModel item = entityWrapper;
            boolean remove = true;
            // Example: isAuthorizedOnly=true while logged out gives restricted=true and
            // hiddenForGuest=true, so the entity is removed. With no flag at all, restricted=false
            // and it is kept. With isAnonymousOnly=true while logged in, hiddenForUser=true and it
            // is removed. A missing flag reads as false.
            boolean restricted = item.hasParam("isAuthorizedOnly") || item.hasParam("isAnonymousOnly");
            boolean hiddenForGuest = ParamsViewModel.getBoolean$default(item, "isAuthorizedOnly", false, 2, null) && !loggedIn;
            boolean hiddenForUser = ParamsViewModel.getBoolean$default(item, "isAnonymousOnly", false, 2, null) && loggedIn;
            if (!restricted || (!hiddenForUser && !hiddenForGuest)) {
                remove = false;
            }
            if (remove) {
                hidden.add(entityWrapper);
            }
        }
        // minus returns a new list without every element equal to one in hidden, so an equal
        // duplicate of a hidden entity is dropped as well; the input list is not changed.
        return CollectionsKt.minus(data, hidden);
    }

    private final List<EntityWrapper> trackAndFilter(List<EntityWrapper> data) {
        // setData must run before getItems so the items reflect this list. It runs on every
        // refresh with the same loaded list, and the toggled state kept in the tree decides the
        // result.
        this.entityTracker.setData(data);
        return filterByLoginState(this.entityTracker.getItems());
    }

    @Override
    protected boolean handleItemClick(ContentItem item, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Only menu models are consumed here; any other item falls back to the base click
        // handling.
        if (((BaseListItem) item.getModel()).isMenu()) {
            // Menu items toggle their entity in the tree and trigger a new filtering pass
            this.entityTracker.toggleItem(((BaseListItem) item.getModel()).getEntity());
            // The emission reaches the refresh observable built in bindCollection, which filters
            // the current entities again on the io scheduler.
            this.refreshSubject.onNext(Unit.INSTANCE);
            return true;
        }
        return super.handleItemClick(item, position);
    }

    @Override
    public void bindView(ListViewHolder vh, EntityCollection modelFlow) {
        Intrinsics.checkNotNullParameter(vh, "vh");
        Intrinsics.checkNotNullParameter(modelFlow, "modelFlow");
        super.bindView(vh, modelFlow);
        // Set after super.bindView, so this animator replaces any animator the base binding
        // installed.
        vh.getRecyclerView().setItemAnimator(new DefaultItemAnimator());
        attachItemViews(vh);
    }

    public final void attachItemViews(ListViewHolder vh) {
        Intrinsics.checkNotNullParameter(vh, "vh");
        // When the setting is on, headers stay outside the scrolling list; otherwise they are
        // handed to setHeaders and scroll with the items.
        if (SettingsManager.Companion.getInstance().isDisableMenuHeaderScroll()) {
            // Header views go straight into the container instead of the list
            final ViewGroup container = vh.getNonScrollableHeaders();
            final Context context = vh.getRootView().getContext();
            for (Component component : getListComponent().getHeaderComponents()) {
                Intrinsics.checkNotNullExpressionValue(context, "ctx");
                View view = component.getOrCreateView(context, container);
                // With no container, the header views are still created but never attached.
                if (container != null) {
                    container.addView(view);
                }
            }
            return;
        }
        setHeaders(getListComponent().getHeaderComponents());
    }

    @Override
    protected void showStateMessage(ViewState state, ListViewHolder vh) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(vh, "vh");
    }

    @Override
    protected void bindCollection(final ListViewHolder vh, EntityCollection modelFlow) {
        Intrinsics.checkNotNullParameter(vh, "vh");
        Intrinsics.checkNotNullParameter(modelFlow, "modelFlow");
        // switchMap drops the refresh subscription tied to the previous load whenever a new entity
        // list arrives, so a refresh always filters the latest list.
        Observable updates = modelFlow.load(getListComponent().getScheduler()).switchMap(new Function<List<EntityWrapper>, ObservableSource<? extends List<EntityWrapper>>>() {
            @Override
            public final ObservableSource<? extends List<EntityWrapper>> apply(final List<EntityWrapper> entities) {
                Intrinsics.checkNotNullParameter(entities, "entities");
                // Filter the latest entities again on every refresh signal
                return FilteredEntityList.getRefreshSubject(FilteredEntityList.this).observeOn(Schedulers.io()).map(new Function<Unit, List<EntityWrapper>>() {
                    @Override
                    public final List<EntityWrapper> apply(Unit it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        FilteredEntityList filteredEntityList = FilteredEntityList.this;
                        List<EntityWrapper> list = entities;
                        Intrinsics.checkNotNullExpressionValue(list, "entities");
                        return FilteredEntityList.filterEntities(filteredEntityList, list);
                    }
                });
            }
        }).map(new Function<List<EntityWrapper>, DataAndComponents>() {
            @Override
            public final DataAndComponents apply(List<EntityWrapper> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Groups are flattened in order with the header view, if any, first. Example:
                // group X with header and data [a1, a2], then group Y without header and data
                // [b1], gives [X header view, a1, a2, b1].
                Iterable groups = FilteredEntityList.computeDataItems(FilteredEntityList.this, it);
                ArrayList items = new ArrayList();
                for (EntityGroup entityGroup : (Iterable<EntityGroup>) groups) {
                    TextModel header = entityGroup.getHeader();
                    CollectionsKt.addAll(items, CollectionsKt.plus(CollectionsKt.listOfNotNull(header != null ? header.buildView(FilteredEntityList.this.getScreen()) : null), entityGroup.getData()));
                }
                List components = FilteredEntityList.finishComponents(FilteredEntityList.this, items);
                // Carries the filtered entities rather than the raw load, so the decorations
                // applied in the subscriber match the rows shown.
                return new DataAndComponents(it, components, null, null, 12, null);
            }
        }).observeOn(AndroidSchedulers.mainThread());
        Consumer<DataAndComponents> consumer = new Consumer<DataAndComponents>() {
            @Override
            public final void accept(DataAndComponents result) {
                FilteredEntityList.this.applyItemDecorations(vh, result.getEntities());
                FilteredEntityList.this.setComponentsWithHooks(result.getComponents());
            }
        };
        // The error handler logs through Timber; under Rx rules an error ends the subscription, so
        // no further loads or refreshes update the list after it.
        ErrorLogger errorLogger = ErrorLogger.INSTANCE;
        Object onError = errorLogger;
        if (errorLogger != null) {
            onError = new FunctionConsumer(errorLogger);
        }
        Disposable disposable = updates.subscribe(consumer, (Consumer) onError);
        Intrinsics.checkNotNullExpressionValue(disposable, "modelFlow.onCollectionCh\u2026ts)\n        }, Timber::e)");
        // Registered with the base presenter's disposables so the subscription can be disposed
        // together with the presenter.
        addDisposable(disposable);
    }
}
