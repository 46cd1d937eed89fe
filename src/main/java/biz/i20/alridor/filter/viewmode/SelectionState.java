/*
 * Keeps the option selections of a filter section and edits their checked flags in place. Callers
 * toggle one option by key, uncheck all of them, or read the keys of the checked ones. Each
 * operation walks the list passed to the constructor. That list is held as given, so changes show
 * through to anyone else holding the same list or selection objects.
 */
package biz.i20.alridor.filter.viewmode;

import biz.i20.alridor.filter.adapter.FilterOption;
import biz.i20.alridor.filter.adapter.FilterOptionSelection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class SelectionState<Model extends FilterOption> {
    private final List<FilterOptionSelection<Model>> selections;

    public SelectionState(List<FilterOptionSelection<Model>> selections) {
        super();
        this.selections = selections;
    }

    public final List<FilterOptionSelection<Model>> getSelections() {
        return this.selections;
    }

    /**
     * Flips the checked state of the selection whose option has the given key.
     *
     * @return true if a matching selection was found
     */
    public final boolean toggleById(String id) {
        Iterator<FilterOptionSelection<Model>> iterator = this.selections.iterator();

        // Scans in list order and stops at the first selection whose option key equals id, so a
        // null id matches a null key. When the list runs out, match is set to null, which always
        // happens for an empty list.
        FilterOptionSelection<Model> match;
        while (true) {
            if (iterator.hasNext()) {
                match = iterator.next();
                if (!Objects.equals(match.getOption().getKey(), id)) {
                    continue;
                }
            } else {
                match = null;
            }

            break;
        }

        // Only the first match is flipped, so later selections with the same key keep their state.
        // For example, with keys a and a both unchecked, toggleById("a") leaves one checked and
        // one not.
        boolean toggled = false;
        if (match != null) {
            match.setChecked(!match.isChecked());
            toggled = true;
        }
        return toggled;
    }

    public void deselectAll() {
        Iterator<FilterOptionSelection<Model>> iterator = this.selections.iterator();
        while (iterator.hasNext()) {
            FilterOptionSelection<Model> selection = iterator.next();
            selection.setChecked(false);
        }
    }

    /**
     * Collects the checked selections first, then maps them to keys. The result keeps list order,
     * repeats a key if two checked options share it, and is empty when nothing is checked.
     */
    public List<String> getSelectedIds() {
        List<FilterOptionSelection<Model>> checked = new ArrayList<>();
        for (FilterOptionSelection<Model> selection : this.selections) {
            if (selection.isChecked()) {
                checked.add(selection);
            }
        }

        List<String> ids = new ArrayList<>(checked.size());
        for (FilterOptionSelection<Model> selection : checked) {
            ids.add(selection.getOption().getKey());
        }
        return ids;
    }
}
