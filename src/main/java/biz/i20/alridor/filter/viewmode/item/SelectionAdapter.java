/*
 * Wraps a FastAdapter ItemAdapter of ViewModeItem rows and replaces its contents from a list of
 * option selections. updateSelections builds one ViewModeItem per selection, in the same order.
 * FastAdapterDiffUtil then compares them with the items already shown, using
 * NestedOptionDiffCallback, and applies the result to the adapter. The shared Factory creates
 * instances that start with an empty ItemAdapter.
 */
package biz.i20.alridor.filter.viewmode.item;

import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil;
import biz.i20.alridor.filter.adapter.FilterOptionSelection;
import biz.i20.alridor.filter.nested.NestedOptionDiffCallback;
import biz.i20.alridor.filter.viewmode.AdapterHolder;

import java.util.ArrayList;
import java.util.List;

public final class SelectionAdapter implements AdapterHolder {
    /**
     * The Factory constructor is private, so this field holds the only Factory instance and is the
     * way to reach create().
     */
    public static final Factory Factory = new Factory();
    private final ItemAdapter<ViewModeItem> adapter;

    public SelectionAdapter(ItemAdapter<ViewModeItem> adapter) {
        this.adapter = adapter;
    }

    @Override
    public ItemAdapter<ViewModeItem> getAdapter() {
        return adapter;
    }

    public final void updateSelections(List<FilterOptionSelection<SelectionItem>> selections) {
        List<ViewModeItem> newItems = new ArrayList<>(selections.size());
        for (FilterOptionSelection<SelectionItem> selection : selections) {
            newItems.add(new ViewModeItem(selection));
        }
        FastAdapterDiffUtil.INSTANCE.set(getAdapter(), newItems, new NestedOptionDiffCallback<>());
    }

    public static final class Factory {
        private Factory() {
        }

        public final SelectionAdapter create() {
            ItemAdapter<ViewModeItem> itemAdapter = new ItemAdapter<>();
            return new SelectionAdapter(itemAdapter);
        }
    }
}
