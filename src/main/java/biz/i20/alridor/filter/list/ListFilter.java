/*
 * One list-style section of the filter screen, built like the checkbox section but over
 * FilterListOption. It keeps a SelectionState and a ListController whose rows reflect it. The
 * constructor, onItemChanged (toggle by key) and reset (clear all) each end in refresh, which
 * sends copies of the current selections to the controller.
 */
package biz.i20.alridor.filter.list;

import biz.i20.alridor.filter.adapter.FilterOptionSelection;
import biz.i20.alridor.filter.adapter.FilterViewMode;
import biz.i20.alridor.filter.viewmode.FilterSection;
import biz.i20.alridor.filter.viewmode.SelectionState;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListFilter implements FilterSection {
    private final ListController adapter;
    private final String title;
    private final SelectionState<FilterListOption> selections;
    private final FilterViewMode viewMode;

    public ListFilter(FilterViewMode viewMode, String title, List<FilterOptionSelection<FilterListOption>> selections) {
        this.viewMode = viewMode;
        this.title = title;
        this.selections = new SelectionState<>(selections);
        this.adapter = ListController.factory.create();
        // Called only after the state and the controller exist, because refresh uses both; the
        // adapter starts filled.
        this.refresh();
    }

    // Hands fresh copies of the current selections to the adapter
    private final void refresh() {
        Iterable current = this.selections.getSelections();
        ArrayList<FilterOptionSelection<FilterListOption>> copies = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(current, 10));
        for (FilterOptionSelection selection : (Iterable<FilterOptionSelection>) current) {
            // Each selection is copied with its option and checked flag unchanged, so the
            // controller gets new objects instead of the state's own.
            copies.add(FilterOptionSelection.copy$default(selection, null, false, 3, null));
        }

        this.getAdapter().submitSelections(copies);
    }

    @Override
    public void reset() {
        // Clearing comes before refresh so that the pushed rows show the cleared state.
        this.selections.deselectAll();
        this.refresh();
    }

    public final SelectionState<FilterListOption> getSelections() {
        return this.selections;
    }

    @Override
    public ListController getAdapter() {
        return this.adapter;
    }

    public final void onItemChanged(ListOptionItem item) {
        String id = ((FilterListOption) ((FilterOptionSelection) item.getModel()).getOption()).getKey();
        // The rows are rebuilt only when toggleById returns true; otherwise nothing is
        // resubmitted.
        if (this.selections.toggleById(id)) {
            this.refresh();
        }
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public FilterViewMode getViewMode() {
        return this.viewMode;
    }
}
