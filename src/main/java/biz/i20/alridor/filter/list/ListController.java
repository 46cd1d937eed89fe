/*
 * Wraps an ItemAdapter of list rows. submitSelections replaces its contents with one
 * ListOptionItem per selection, in order, and FastAdapterDiffUtil compares the new list with the
 * rows already shown. The nested Factory builds a controller around a new empty adapter.
 */
package biz.i20.alridor.filter.list;

import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil;
import biz.i20.alridor.filter.adapter.FilterOptionSelection;
import biz.i20.alridor.filter.viewmode.AdapterHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListController implements AdapterHolder {
    private final ItemAdapter<ListOptionItem> adapter;
    public static final Factory factory = new Factory();

    public ListController(ItemAdapter<ListOptionItem> adapter) {
        this.adapter = adapter;
    }

    @Override
    public ItemAdapter<ListOptionItem> getAdapter() {
        return this.adapter;
    }

    public final void submitSelections(List<FilterOptionSelection<FilterListOption>> selections) {
        // The list is presized from the selection count, or 10 when the input is not a Collection.
        ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selections, 10));
        for (FilterOptionSelection<FilterListOption> selection : selections) {
            items.add(new ListOptionItem(selection));
        }

        // No diff callback is passed here, unlike in the checkbox controller, so the library's
        // default comparison decides which rows changed; an empty list clears the adapter.
        FastAdapterDiffUtil.INSTANCE.set(this.getAdapter(), items);
    }

    /**
     * The single instance is the static factory field; the private constructor blocks others.
     */
    public static final class Factory {
        private Factory() {
        }

        public final ListController create() {
            ItemAdapter adapter = new ItemAdapter<>();
            return new ListController(adapter);
        }
    }
}
