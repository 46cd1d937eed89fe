/*
 * Presenter that shows at most the strategy's maxItems entities, grouped into sections with
 * optional header views, and adds a footer component when some entities are left out. Binding
 * restyles the no-data container and its text, then maps each loaded list through
 * computeComponents. Each result is published as a DataState, and on the main thread the
 * decorations, components and footers are applied in that order. The component strategy is read
 * once, when the presenter is constructed.
 */
package biz.i20.alridor.collection.section;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.ViewGroupUtilsKt;

import biz.alridor.ids.R;
import biz.i20.alridor.collection.flow.EntityCollection;
import biz.i20.alridor.collection.component.ViewState;
import biz.i20.alridor.collection.component.data.ComponentListPresenter;
import biz.i20.alridor.collection.component.data.DataAndComponents;
import biz.i20.alridor.a0.c.b.c1.g.b.c.items.text.TextModel;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.component.watchall.strategy.ComponentStrategy;
import biz.i20.alridor.sections.EntityGroup;
import biz.i20.alridor.currentevents.ui.ListComponent;
import biz.i20.alridor.currentevents.ui.ListViewHolder;
import biz.i20.alridor.a0.c.b.topbar.ScreenComponent;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class SectionGapListComponent extends ComponentListPresenter {
    /**
     * Read once from the list component's object; a null maxItems means no limit.
     */
    private final ComponentStrategy sizeLimit;

    public SectionGapListComponent(ListComponent listComponent, Function1<? super List<EntityWrapper>, ? extends List<EntityGroup>> groupData, Function1<? super List<EntityWrapper>, ? extends List<? extends BaseListItem>> componentFactory, Function2<? super Context, ? super List<EntityWrapper>, ? extends List<? extends RecyclerView.ItemDecoration>> decoratorsFactory) {
        super(listComponent, groupData, componentFactory, decoratorsFactory);
        Intrinsics.checkNotNullParameter(listComponent, "listComponent");
        Intrinsics.checkNotNullParameter(componentFactory, "componentFactory");
        Intrinsics.checkNotNullParameter(decoratorsFactory, "decoratorsFactory");
        this.sizeLimit = ComponentStrategy.Companion.create(listComponent.getComponentObject());
    }

    /**
     * Static bridge through which the bound reference in bindCollection calls the private
     * computeComponents.
     */
    public static final DataAndComponents computeComponentsBridge(SectionGapListComponent sectionGapListComponent, List list) {
        return sectionGapListComponent.computeComponents(list);
    }

    // Shows at most the strategy's item count and adds a footer when entities were left out
    private final DataAndComponents computeComponents(List<EntityWrapper> data) {
        int size = data.size();
        Integer maxItems = this.sizeLimit.getMaxItems();
        // Example: 7 entities with maxItems=5 gives 5 shown and a footer; with maxItems null, take
        // uses the full size, so every entity is shown and there is no footer. A negative maxItems
        // makes take throw IllegalArgumentException.
        List shown = CollectionsKt.take(data, maxItems != null ? maxItems.intValue() : size);
        // The footer is built from the full list, not only the shown part, so it covers the
        // entities that were cut.
        List footers = CollectionsKt.listOfNotNull(shown.size() < size ? createStrategyEntity(data) : null);
        Iterable groups = groupEntities(shown);
        ArrayList items = new ArrayList();
        for (EntityGroup entityGroup : (Iterable<EntityGroup>) groups) {
            TextModel header = entityGroup.getHeader();
            // Flattened in group order with the header view first when present, as in [header, a1,
            // a2, b1].
            CollectionsKt.addAll(items, CollectionsKt.plus(CollectionsKt.listOfNotNull(header != null ? header.buildView(getScreen()) : null), entityGroup.getData()));
        }
        List components = buildEntities(items);
        // Carries only the shown entities, so the decorations applied later match the visible
        // rows.
        return new DataAndComponents(shown, components, null, footers, 4, null);
    }

    private final WatchAllComponent createStrategyEntity(List<EntityWrapper> data) {
        ScreenComponent screenComponent = getScreen().getCurrentComponent();
        // The footer's object is built from all entities plus the list component's "strategy"
        // string, which StrategyFactory put there.
        ViewComponentObject componentObject = WatchAllComponent.Companion.create(data, getListComponent().getComponentObject().getString("strategy"));
        // Parented to the screen's current component rather than to this list.
        return new WatchAllComponent(componentObject, screenComponent);
    }

    @Override
    protected void bindCollection(final ListViewHolder vh, EntityCollection modelFlow) {
        Intrinsics.checkNotNullParameter(vh, "vh");
        Intrinsics.checkNotNullParameter(modelFlow, "modelFlow");
        RelativeLayout layout = vh.getNoDataContainer();
        if (layout != null) {
            // Makes the no-data area only as tall as its content.
            ViewGroupUtilsKt.editLayoutParams(layout, WrapHeightSetter.INSTANCE);
        }
        TextView titleView = vh.getNoDataText();
        if (titleView != null) {
            // The no-data text is restyled and given a fixed message; each step is skipped when
            // the holder has no text view.
            TextViewCompat.setTextAppearance(titleView, R.style.ComponentSectionGapTextAppearance);
        }
        TextView titleView2 = vh.getNoDataText();
        if (titleView2 != null) {
            titleView2.setText(R.string.profile_section_gap);
        }
        // Loads on the list component's scheduler and switches to the main thread before the map,
        // so computeComponents runs on the main thread.
        Observable entities = modelFlow.load(getListComponent().getScheduler()).observeOn(AndroidSchedulers.mainThread());

        // Bound reference to computeComponents
        final class ComputeComponentsReference extends FunctionReferenceImpl implements Function1 {
            ComputeComponentsReference(SectionGapListComponent receiver) {
                super(1, receiver, SectionGapListComponent.class, "computeComponents", "computeComponents(Ljava/util/List;)Lbiz/i20/alridor/ng/engine/component/collection/flow/view/list/DataAndComponents;", 0);
            }

            @Override
            public Object invoke(Object o) {
                return invoke((List) o);
            }

            public final DataAndComponents invoke(List<EntityWrapper> entities) {
                Intrinsics.checkNotNullParameter(entities, "entities");
                // Goes through the static bridge because computeComponents is private.
                return SectionGapListComponent.computeComponentsBridge((SectionGapListComponent) this.receiver, entities);
            }
        }
        ComputeComponentsReference computeReference = new ComputeComponentsReference(this);
        Observable updates = entities.map(new FunctionMapper(computeReference)).doOnNext(new Consumer<DataAndComponents>() {
            @Override
            public final void accept(DataAndComponents it) {
                SectionGapListComponent sectionGapListComponent = SectionGapListComponent.this;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // The DataState is published for every result before the list is updated.
                sectionGapListComponent.publishLoadState(new ViewState.DataState(it));
            }
        }).observeOn(AndroidSchedulers.mainThread());
        Consumer<DataAndComponents> consumer = new Consumer<DataAndComponents>() {
            @Override
            public final void accept(DataAndComponents result) {
                SectionGapListComponent.this.applyItemDecorations(vh, result.getEntities());
                SectionGapListComponent.this.setComponentsWithHooks(result.getComponents());
                // When every entity fits, footers is an empty list.
                SectionGapListComponent.this.setFooters(result.getFooters());
            }
        };
        // Errors are logged through Timber; under Rx rules an error also ends this subscription,
        // so later loads no longer reach the list.
        ErrorLogger errorLogger = ErrorLogger.INSTANCE;
        Object onError = errorLogger;
        if (errorLogger != null) {
            onError = new FunctionConsumer(errorLogger);
        }
        Disposable disposable = updates.subscribe(consumer, (Consumer) onError);
        Intrinsics.checkNotNullExpressionValue(disposable, "modelFlow.onCollectionCh\u2026rs)\n        }, Timber::e)");
        // Registered with the base presenter so the subscription is disposed together with it.
        addDisposable(disposable);
    }
}
