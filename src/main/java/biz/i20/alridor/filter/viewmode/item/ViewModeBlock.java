/*
 * A filter section that holds a SelectionState of SelectionItem options together with the
 * SelectionAdapter that shows them. Every change goes to the state first and then through
 * refreshItems, which pushes a new list built with copy(...) to the adapter. Clicks toggle the
 * option with the clicked item's key, and reset unchecks every option. SelectionState edits its
 * own selection objects in place, apart from the list handed to the adapter.
 */
package biz.i20.alridor.filter.viewmode.item;

import biz.i20.alridor.filter.adapter.FilterOptionSelection;
import biz.i20.alridor.filter.adapter.FilterViewMode;
import biz.i20.alridor.filter.viewmode.FilterSection;
import biz.i20.alridor.filter.viewmode.SelectionState;

import java.util.ArrayList;
import java.util.List;

public final class ViewModeBlock implements FilterSection {
    private final FilterViewMode viewMode;
    private final String title;
    private final SelectionState<SelectionItem> selectionState;
    private final SelectionAdapter adapter;

    public ViewModeBlock(FilterViewMode viewMode, String title, List<FilterOptionSelection<SelectionItem>> selections) {
        this.viewMode = viewMode;
        this.title = title;
        selectionState = new SelectionState<>(selections);
        // The adapter has to be assigned before refreshItems runs, because refreshItems passes its
        // list to getAdapter().
        adapter = SelectionAdapter.Factory.create();
        refreshItems();
    }

    // Hands copies of the selections to the adapter so the diff sees the changes.
    private void refreshItems() {
        List<FilterOptionSelection<SelectionItem>> selections = selectionState.getSelections();
        List<FilterOptionSelection<SelectionItem>> copies = new ArrayList<>(selections.size());
        for (FilterOptionSelection<SelectionItem> selection : selections) {
            copies.add(selection.copy(selection.getOption(), selection.isChecked()));
        }
        getAdapter().updateSelections(copies);
    }

    @Override
    public void reset() {
        selectionState.deselectAll();
        refreshItems();
    }

    public final SelectionState<SelectionItem> getSelectionState() {
        return selectionState;
    }

    @Override
    public SelectionAdapter getAdapter() {
        return adapter;
    }

    public final void onItemClicked(ViewModeItem item) {
        String itemId = item.getModel().getOption().getKey();
        // toggleById returns false when no selection has this key, and then the adapter is left as
        // it is. Otherwise the updated state is copied out again, so the diff can compare the
        // checked flags of old and new items.
        boolean wasChanged = selectionState.toggleById(itemId);
        if (wasChanged) {
            refreshItems();
        }
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public FilterViewMode getViewMode() {
        return viewMode;
    }
}
