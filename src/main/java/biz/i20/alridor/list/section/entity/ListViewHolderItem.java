package biz.i20.alridor.list.section.entity;

import biz.i20.alridor.collection.component.data.ComponentListPresenter;
import biz.i20.alridor.currentevents.ui.ListViewHolder;
import biz.i20.alridor.list.section.ListContainer;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * List container around the root view and recycler view of a list view holder
 */
public final class ListViewHolderItem extends ListContainer {
    /**
     * Empty adapter and hook lists leave the adapter the list view holder already set on the
     * recycler in place; listViewFlow is not kept.
     */
    public ListViewHolderItem(@NotNull ListViewHolder listVh, @NotNull ComponentListPresenter listViewFlow) {
        super(listVh.getRootView(), listVh.getRecyclerView(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
    }
}
