/*
 * Feeds a picker's list through the shared component list presenter while keeping one selection
 * helper in step with it. Before each batch of items is shown, the helper marks which ones are
 * selected. After a collection is bound, the helper gets the adapter's select extension. A click
 * only redraws the clicked row, and the choice itself is left to the helper.
 */
package biz.i20.alridor.channel.picker;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.collection.component.data.ComponentListPresenter;
import biz.i20.alridor.a0.c.b.c1.g.b.c.items.content.ContentItem;
import biz.i20.alridor.collection.flow.EntityCollection;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.sections.EntityGroup;
import biz.i20.alridor.currentevents.ui.ListViewHolder;
import biz.i20.alridor.selection.SelectionHelper;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PickerListAdapter extends ComponentListPresenter {

    /**
     * This is the same helper instance that PickerListComponent uses for clicks and confirmation,
     * so the marks shown and the selection emitted agree.
     */
    private final SelectionHelper strategy;

    public PickerListAdapter(PickerListComponent listComponent, SelectionHelper pickStrategy, Function1< ? super List<EntityWrapper>, ? extends List<EntityGroup>> groupFactory, Function1< ? super List<EntityWrapper>, ? extends List<? extends BaseListItem>> componentFactory, Function2< ? super Context, ? super List<EntityWrapper>, ? extends List<? extends RecyclerView.ItemDecoration>> decoratorsFactory) {
        super(listComponent, groupFactory, componentFactory, decoratorsFactory);
        Intrinsics.checkNotNullParameter(listComponent, "listComponent");
        Intrinsics.checkNotNullParameter(pickStrategy, "pickStrategy");
        Intrinsics.checkNotNullParameter(componentFactory, "componentFactory");
        Intrinsics.checkNotNullParameter(decoratorsFactory, "decoratorsFactory");
        this.strategy = pickStrategy;
    }

    @Override
    protected boolean handleItemClick(ContentItem item, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Only the clicked position is refreshed, and true is returned in every case.
        getAdapter().notifyAdapterItemChanged(position);
        return true;
    }

    @Override
    public void publishItems(List<ContentItem> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        // Marking runs before super.publishItems, so items carry their selected state when they
        // reach the adapter.
        strategy.markSelected(items);
        super.publishItems(items);
    }

    @Override
    protected void bindCollection(ListViewHolder vh, EntityCollection modelFlow) {
        Intrinsics.checkNotNullParameter(vh, "vh");
        Intrinsics.checkNotNullParameter(modelFlow, "modelFlow");
        super.bindCollection(vh, modelFlow);
        // This runs after super.bindCollection, so the helper is configured against the adapter as
        // it stands once the collection is bound.
        strategy.configure(com.mikepenz.fastadapter.select.SelectExtensionKt.getSelectExtension(getAdapter()));
    }
}
