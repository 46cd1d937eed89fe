/*
 * Adapts the ListComponent's createItemDecorations to a Kotlin Function2 bound to that component,
 * so Factory.create can pass it as the presenter's decorators factory. invoke casts its untyped
 * arguments to a Context and an entity list and forwards them.
 */
package biz.i20.alridor.collection.component.data;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.currentevents.ui.ListComponent;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class ComputeItemDecorationsRef extends FunctionReferenceImpl implements Function2 {

    @Override
    public Object invoke(Object o, Object o1) {
        return computeItemDecorations((Context) o, (List) o1);
    }

    @NotNull
    public final List<RecyclerView.ItemDecoration> computeItemDecorations(@NotNull Context context, @NotNull List<EntityWrapper> entities) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(entities, "entities");
        return ((ListComponent)(this.receiver)).createItemDecorations(context, entities);
    }

    /**
     * Registers arity 2 and binds the ListComponent as the receiver that computeItemDecorations
     * reads back.
     */
    ComputeItemDecorationsRef(ListComponent listComponent) {
        super(2, listComponent, ListComponent.class, "computeItemDecorations", "computeItemDecorations(Landroid/content/Context;Ljava/util/List;)Ljava/util/List;", 0);
    }
}
