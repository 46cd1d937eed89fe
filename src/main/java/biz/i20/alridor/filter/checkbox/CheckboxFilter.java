/*
 * One checkbox section of the filter screen. It owns a SelectionState for its options and a
 * CheckboxController whose rows mirror that state. The constructor seeds the state and pushes it
 * to the adapter at once. After that, onItemChanged toggles one option by key and reset clears
 * them all, and both push the state again through refresh. Title and view mode are stored as given
 * and only returned.
 */
package biz.i20.alridor.filter.checkbox;

import biz.i20.alridor.filter.adapter.FilterOptionSelection;
import biz.i20.alridor.filter.adapter.FilterViewMode;
import biz.i20.alridor.filter.viewmode.FilterSection;
import biz.i20.alridor.filter.viewmode.SelectionState;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CheckboxFilter implements FilterSection {
    private final CheckboxController adapter;
    private final String title;
    private final SelectionState<FilterCheckboxOption> selections;
    private final FilterViewMode viewMode;

    public CheckboxFilter(FilterViewMode viewMode, String title, List<FilterOptionSelection<FilterCheckboxOption>> selections) {
        this.viewMode = viewMode;
        this.title = title;
        this.selections = new SelectionState<>(selections);
        this.adapter = CheckboxController.factory.create();
        // Must come after the state and the controller are assigned, since refresh reads the first
        // and writes to the second; the rows exist before any user input.
        this.refresh();
    }

    // Hands fresh copies of the current selections to the adapter
    private final void refresh() {
        Iterable current = this.selections.getSelections();
        ArrayList<FilterOptionSelection<FilterCheckboxOption>> copies = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(current, 10));
        for (FilterOptionSelection selection : (Iterable<FilterOptionSelection>) current) {
            // Copies each selection with its option and checked flag unchanged, so the adapter's
            // items are new objects and don't share instances with the state.
            copies.add(FilterOptionSelection.copy$default(selection, null, false, 3, null));
        }

        this.getAdapter().submitSelections(copies);
    }

    @Override
    public void reset() {
        // The state is cleared before refresh, so the adapter receives the cleared selections
        // rather than the old ones.
        this.selections.deselectAll();
        this.refresh();
    }

    public final SelectionState<FilterCheckboxOption> getSelections() {
        return this.selections;
    }

    @Override
    public CheckboxController getAdapter() {
        return this.adapter;
    }

    /**
     * Called with the row the user changed; only its option key is used, so the state, not the
     * item, decides the new checked value.
     */
    public final void onItemChanged(CheckboxItem item) {
        String id = ((FilterCheckboxOption) ((FilterOptionSelection) item.getModel()).getOption()).getKey();
        // The adapter is refreshed only when toggleById reports true; any other result leaves the
        // rows as they are.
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
