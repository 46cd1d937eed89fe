/*
 * Adapts the ListComponent's toViewComponents to a Kotlin Function1 bound to that component.
 * Factory.create passes it to the presenter, which hands it to its base class as the factory that
 * turns entities into list items.
 */
package biz.i20.alridor.collection.component.data;

import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.currentevents.ui.ListComponent;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class MapEntitiesToComponentsRef extends FunctionReferenceImpl implements Function1 {

    @Override
    public Object invoke(Object o) {
        return mapEntitiesToComponents((List) o);
    }

    @NotNull
    public final List<BaseListItem> mapEntitiesToComponents(@NotNull List<EntityWrapper> entities) {
        Intrinsics.checkNotNullParameter(entities, "entities");
        return ((ListComponent)(this.receiver)).toViewComponents(entities);
    }

    /**
     * Registers arity 1 and binds the ListComponent as the receiver read back by
     * mapEntitiesToComponents.
     */
    MapEntitiesToComponentsRef(ListComponent listComponent) {
        super(1, listComponent, ListComponent.class, "mapEntitiesToComponents", "mapEntitiesToComponents(Ljava/util/List;)Ljava/util/List;", 0);
    }
}
