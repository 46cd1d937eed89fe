package biz.i20.alridor.filter.checkbox;

import biz.i20.alridor.filter.adapter.FilterOptionSelection;
import biz.i20.alridor.filter.viewmode.AdapterHolder;
import biz.i20.alridor.filter.nested.NestedOptionDiffCallback;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Owns the adapter for checkbox rows and turns selections into items on each submit.
 */
public final class CheckboxController implements AdapterHolder {
    private final f.m.a.v.a<CheckboxItem> adapter;
    public static final Factory factory = new Factory();

    public CheckboxController(f.m.a.v.a<CheckboxItem> adapter) {
        this.adapter = adapter;
    }

    @Override
    public f.m.a.v.a<CheckboxItem> getAdapter() {
        return this.adapter;
    }

    public final void submitSelections(List<FilterOptionSelection<FilterCheckboxOption>> selections) {
        ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selections, 10));
        for (FilterOptionSelection<FilterCheckboxOption> selection : selections) {
            // Every submit builds new items; the diff callback decides which rows really changed.
            items.add(new CheckboxItem(selection));
        }

        // Diffed with the nested-option callback, which lets the item payloads update only text or
        // checked state.
        f.m.a.w.c_2.a.g(this.getAdapter(), items, new NestedOptionDiffCallback<>());
    }

    public static final class Factory {
        private Factory() {
        }

        public final CheckboxController create() {
            f.m.a.v.a adapter = new f.m.a.v.a<>();
            return new CheckboxController(adapter);
        }
    }
}
