/*
 * Adapts the ListComponent's groupData to a Kotlin Function1 bound to that component.
 * Factory.create passes it as the presenter's entityToSections callback, which groupEntities calls
 * on every full load.
 */
package biz.i20.alridor.collection.component.data;

import biz.i20.alridor.sections.EntityGroup;
import biz.i20.alridor.currentevents.ui.ListComponent;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class GroupDataEntityRef extends FunctionReferenceImpl implements Function1 {

    @Override
    public Object invoke(Object o) {
        return groupDataEntity((List) o);
    }

    @NotNull
    public final List<EntityGroup> groupDataEntity(@NotNull List<EntityWrapper> entities) {
        Intrinsics.checkNotNullParameter(entities, "entities");
        return ((ListComponent)(this.receiver)).groupData(entities);
    }

    /**
     * Registers arity 1 and binds the ListComponent as the receiver read back by groupDataEntity.
     */
    GroupDataEntityRef(ListComponent listComponent) {
        super(1, listComponent, ListComponent.class, "groupDataEntity", "groupDataEntity(Ljava/util/List;)Ljava/util/List;", 0);
    }
}
