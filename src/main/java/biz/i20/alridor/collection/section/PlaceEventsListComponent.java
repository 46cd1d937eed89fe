/*
 * List component for an events section. Its model flow comes from a ComponentStrategy built from
 * its own component object, and it groups loaded entities by date. Its presenter is a
 * SectionGapListComponent that receives three references bound to this instance, for grouping,
 * component mapping and item decorations, so the presenter calls back into this component for each
 * of them. The nested StrategyFactory builds component objects of this section type for an entity,
 * place, schedule section or user profile. Each object carries a "strategy" value that the
 * presenter later reads back for its footer.
 */
package biz.i20.alridor.collection.section;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.collection.flow.CollectionFlow;
import biz.i20.alridor.collection.flow.EntityCollection;
import biz.i20.alridor.collection.component.data.ComponentListPresenter;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.place.model.Place;
import biz.i20.alridor.component.watchall.strategy.ComponentStrategy;
import biz.i20.alridor.sections.DateGrouper;
import biz.i20.alridor.sections.EntityGroup;
import biz.i20.alridor.currentevents.ui.ListComponent;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;
import biz.i20.data.database.catalog.Schedule;
import biz.i20.data.database.profile.Profile;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class PlaceEventsListComponent extends ListComponent {
    /**
     * Shared factory instance through which callers build the component objects this class is
     * constructed from.
     */
    public static final StrategyFactory Companion = new StrategyFactory(null);

    public PlaceEventsListComponent(ViewComponentObject obj, Component parentComponent) {
        super(obj, parentComponent);
        Intrinsics.checkNotNullParameter(obj, "obj");
    }

    @Override
    protected EntityCollection createModelFlow() {
        // Built from the same component object that SectionGapListComponent reads again for its
        // item limit.
        ComponentStrategy componentStrategy = ComponentStrategy.Companion.create(getComponentObject());
        return CollectionFlow.Factory.createDefault$default(CollectionFlow.factory, this, null, componentStrategy, null, null, null, 58, null);
    }

    @Override
    public List<EntityGroup> groupData(List<EntityWrapper> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // DateGrouper does the grouping with the current activity as context; each returned group
        // may carry a header that the presenter turns into a view.
        return new DateGrouper(getCurrentActivity(), true).group(data);
    }

    /**
     * A new presenter is built per call, and each reference holds this instance as its receiver.
     */
    @Override
    protected ComponentListPresenter createListViewFlow() {
        // Bound references handed to the presenter
        final class GroupDataEntityReference extends FunctionReferenceImpl implements Function1 {
            /**
             * Bound to this component, so the presenter's grouping step runs groupData on this
             * instance.
             */
            GroupDataEntityReference(PlaceEventsListComponent receiver) {
                super(1, receiver, PlaceEventsListComponent.class, "groupDataEntity", "groupDataEntity(Ljava/util/List;)Ljava/util/List;", 0);
            }

            @Override
            public Object invoke(Object o) {
                // The untyped Function1 entry point casts to List and forwards to the typed
                // overload.
                return invoke((List) o);
            }

            public final List<EntityGroup> invoke(List<EntityWrapper> entities) {
                Intrinsics.checkNotNullParameter(entities, "entities");
                return ((PlaceEventsListComponent) this.receiver).groupData(entities);
            }
        }
        final class MapEntitiesToComponentsReference extends FunctionReferenceImpl implements Function1 {
            /**
             * Bound reference used as the presenter's component factory.
             */
            MapEntitiesToComponentsReference(PlaceEventsListComponent receiver) {
                super(1, receiver, PlaceEventsListComponent.class, "mapEntitiesToComponents", "mapEntitiesToComponents(Ljava/util/List;)Ljava/util/List;", 0);
            }

            @Override
            public Object invoke(Object o) {
                return invoke((List) o);
            }

            public final List<BaseListItem> invoke(List<EntityWrapper> entities) {
                Intrinsics.checkNotNullParameter(entities, "entities");
                // Delegates to toViewComponents on the bound receiver.
                return ((PlaceEventsListComponent) this.receiver).toViewComponents(entities);
            }
        }
        final class ComputeItemDecorationsReference extends FunctionReferenceImpl implements Function2 {
            /**
             * Two-argument bound reference used as the presenter's decoration factory, called with
             * a Context and the shown entities.
             */
            ComputeItemDecorationsReference(PlaceEventsListComponent receiver) {
                super(2, receiver, PlaceEventsListComponent.class, "computeItemDecorations", "computeItemDecorations(Landroid/content/Context;Ljava/util/List;)Ljava/util/List;", 0);
            }

            @Override
            public Object invoke(Object o, Object o1) {
                return invoke((Context) o, (List) o1);
            }

            public final List<RecyclerView.ItemDecoration> invoke(Context context, List<EntityWrapper> entities) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(entities, "entities");
                return ((PlaceEventsListComponent) this.receiver).createItemDecorations(context, entities);
            }
        }
        // Argument order must match the presenter constructor: grouping, then component factory,
        // then decoration factory.
        return new SectionGapListComponent(this, new GroupDataEntityReference(this), new MapEntitiesToComponentsReference(this), new ComputeItemDecorationsReference(this));
    }

    public static final class StrategyFactory {
        private StrategyFactory() {
        }

        public StrategyFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Uses the "default" strategy for an arbitrary entity.
         */
        public final ViewComponentObject ofEntity(EntityWrapper entity) {
            Intrinsics.checkNotNullParameter(entity, "entity");
            return build(entity, "default");
        }

        public final ViewComponentObject ofPlace(Place place) {
            Intrinsics.checkNotNullParameter(place, "place");
            return build(place.getEntity(), "place");
        }

        public final ViewComponentObject ofSection(Schedule section) {
            Intrinsics.checkNotNullParameter(section, "section");
            return build(section.getEntity(), "section");
        }

        public final ViewComponentObject ofUser(Profile user) {
            Intrinsics.checkNotNullParameter(user, "user");
            // The current profile gets "user_me" and any other profile gets "user_another", so the
            // two can be configured differently.
            return build(user.getEntity(), user.isCurrentProfile() ? "user_me" : "user_another");
        }

        /**
         * Every factory method ends here, so each object has the same type and differs only in
         * entity and strategy value.
         */
        public final ViewComponentObject build(EntityWrapper e, String strategyType) {
            Intrinsics.checkNotNullParameter(e, "e");
            Intrinsics.checkNotNullParameter(strategyType, "strategyType");
            ViewComponentObject viewComponentObject = new ViewComponentObject(null, 1, null);
            viewComponentObject.setType("PLACE_EVENTS_SECTION_COMPONENT");
            // This value is read back with getString("strategy") when the presenter builds its
            // footer component.
            viewComponentObject.put("strategy", strategyType);
            viewComponentObject.setEntity(e);
            return viewComponentObject;
        }
    }
}
