package biz.i20.alridor.filter.viewmode.item;

import biz.i20.alridor.filter.adapter.FilterOptionSelection;
import biz.i20.alridor.filter.nested.NestedOptionDiffCallback;
import biz.i20.alridor.filter.viewmode.AdapterHolder;

import java.util.ArrayList;
import java.util.List;

public final class SelectionAdapter implements AdapterHolder {
    /**
     * Single factory instance. Its constructor is private, so create is the only way to obtain
     * one.
     */
    public static final Factory Factory = new Factory();
    private final f.m.a.v.a<ViewModeItem> adapter;

    public SelectionAdapter(f.m.a.v.a<ViewModeItem> adapter) {
        this.adapter = adapter;
    }

    @Override
    public f.m.a.v.a<ViewModeItem> getAdapter() {
        return adapter;
    }

    /**
     * New ViewModeItems are built on every call and passed to the update with a
     * NestedOptionDiffCallback. Callers pass copies so that changed checked state is visible to
     * the diff.
     */
    public final void updateSelections(List<FilterOptionSelection<SelectionItem>> selections) {
        List<ViewModeItem> newItems = new ArrayList<>(selections.size());
        for (FilterOptionSelection<SelectionItem> selection : selections) {
            newItems.add(new ViewModeItem(selection));
        }
        f.m.a.w.c_2.a.g(getAdapter(), newItems, new NestedOptionDiffCallback<>());
    }

    public static final class Factory {
        private Factory() {
        }

        public final SelectionAdapter create() {
            f.m.a.v.a<ViewModeItem> itemAdapter = new f.m.a.v.a<>();
            return new SelectionAdapter(itemAdapter);
        }
    }
}
