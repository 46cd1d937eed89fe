/*
 * Wraps a FastAdapter ItemAdapter of checkbox rows and fills it from option selections.
 * submitSelections turns each selection into a CheckboxItem and hands the whole list to
 * FastAdapterDiffUtil with a NestedOptionDiffCallback, which compares it with the rows already
 * shown. The nested Factory builds a controller around a new empty adapter.
 */
package biz.i20.alridor.filter.checkbox;

import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil;
import biz.i20.alridor.filter.adapter.FilterOptionSelection;
import biz.i20.alridor.filter.viewmode.AdapterHolder;
import biz.i20.alridor.filter.nested.NestedOptionDiffCallback;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CheckboxController implements AdapterHolder {
    private final ItemAdapter<CheckboxItem> adapter;
    public static final Factory factory = new Factory();

    public CheckboxController(ItemAdapter<CheckboxItem> adapter) {
        this.adapter = adapter;
    }

    @Override
    public ItemAdapter<CheckboxItem> getAdapter() {
        return this.adapter;
    }

    public final void submitSelections(List<FilterOptionSelection<FilterCheckboxOption>> selections) {
        // The list keeps the order of the selections; it is presized from their count, or 10 when
        // the input is not a Collection.
        ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selections, 10));
        for (FilterOptionSelection<FilterCheckboxOption> selection : selections) {
            items.add(new CheckboxItem(selection));
        }

        // The new list replaces the adapter's current items, so an empty selections list leaves
        // the adapter with no rows.
        FastAdapterDiffUtil.INSTANCE.set(this.getAdapter(), items, new NestedOptionDiffCallback<>());
    }

    /**
     * Reached only through the static factory field, because the constructor is private.
     */
    public static final class Factory {
        private Factory() {
        }

        public final CheckboxController create() {
            ItemAdapter adapter = new ItemAdapter<>();
            return new CheckboxController(adapter);
        }
    }
}
