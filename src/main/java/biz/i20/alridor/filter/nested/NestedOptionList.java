/*
 * Turns a forest of selections into the flat row list the adapter shows, then pushes that list
 * through a diff. flatten walks each tree depth first, listing a node before its children and
 * descending only into expanded nodes. setSelections joins the roots' results in order and hands
 * the list to FastAdapterDiffUtil with NestedOptionDiffCallback.
 */
package biz.i20.alridor.filter.nested;

import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import biz.i20.alridor.filter.viewmode.AdapterHolder;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class NestedOptionList implements AdapterHolder {
    public static final Factory FACTORY = new Factory();

    private final ItemAdapter<NestedOptionItem> adapter;

    @NotNull
    @Override
    public ItemAdapter<NestedOptionItem> getAdapter() {
        return this.adapter;
    }

    // The item itself, followed by the items of its nested selections while it is expanded.
    private final List<NestedOptionItem> flatten(FilterNestedOptionSelection selection) {
        NestedOptionItem item = new NestedOptionItem(selection);
        // A collapsed node hides its whole subtree, even if its descendants are marked expanded.
        // Example: an expanded A with children B (collapsed, with child C) and D yields [A, B, D].
        if (selection.getOption().getExpanded()) {
            ArrayList<NestedOptionItem> children = new ArrayList<>();
            Iterator<FilterNestedOptionSelection> iterator = selection.getNestedOptions().iterator();

            while (iterator.hasNext()) {
                CollectionsKt.addAll(children, this.flatten(iterator.next()));
            }

            return CollectionsKt.plus(CollectionsKt.listOf(item), children);
        } else {
            return CollectionsKt.listOf(item);
        }
    }

    public final void setSelections(@NotNull List<FilterNestedOptionSelection> selections) {
        ArrayList<NestedOptionItem> items = new ArrayList<>();
        Iterator<FilterNestedOptionSelection> iterator = selections.iterator();

        while (iterator.hasNext()) {
            CollectionsKt.addAll(items, this.flatten(iterator.next()));
        }

        // Compares the new list with the adapter's current items, by identifier and by equals, and
        // updates the adapter from the result.
        FastAdapterDiffUtil.INSTANCE.set(this.getAdapter(), items, new NestedOptionDiffCallback<>());
    }

    public NestedOptionList(@NotNull ItemAdapter<NestedOptionItem> adapter) {
        this.adapter = adapter;
    }

    /**
     * The only instance is FACTORY, since the constructor is private; each create call makes a
     * fresh ItemAdapter.
     */
    public static final class Factory {
        @NotNull
        public final NestedOptionList create() {
            ItemAdapter<NestedOptionItem> adapter = new ItemAdapter<>();
            return new NestedOptionList(adapter);
        }

        private Factory() {
        }
    }
}
