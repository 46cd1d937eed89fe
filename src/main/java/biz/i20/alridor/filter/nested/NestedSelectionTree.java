/*
 * Keeps the selection forest and applies check and expand toggles to it in place. Each toggle
 * finds its option by id through a depth-first search that stops at the first match. Checking
 * toggles a whole subtree; then, on the way back up, each ancestor becomes checked when any of its
 * direct children is checked. collectSelectedIds lists checked ids with children before parents,
 * and clear unchecks every node without touching expansion.
 */
package biz.i20.alridor.filter.nested;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class NestedSelectionTree {
    /**
     * The list passed to the constructor; NestedOptionViewMode reads it when rebuilding, and every
     * change made here lands on those same objects.
     */
    @NonNull
    private final List<FilterNestedOptionSelection> selections;

    // Checked ids of the nested selections, followed by this selection's id when it is checked.
    private final List<String> collectIds(FilterNestedOptionSelection selection) {
        List<String> ids = new ArrayList<>();
        Iterator<FilterNestedOptionSelection> iterator = selection.getNestedOptions().iterator();

        while (iterator.hasNext()) {
            CollectionsKt.addAll(ids, this.collectIds(iterator.next()));
        }

        // Children come before their parent. Example: a checked P with a checked child C and an
        // unchecked child D gives [C, P].
        if (selection.isChecked()) {
            return CollectionsKt.plus(ids, selection.getOption().getId());
        } else {
            return ids;
        }
    }

    private final void uncheckRecursive(FilterNestedOptionSelection selection) {
        selection.setChecked(false);
        Iterator<FilterNestedOptionSelection> iterator = selection.getNestedOptions().iterator();

        while (iterator.hasNext()) {
            FilterNestedOptionSelection child = iterator.next();
            this.uncheckRecursive(child);
        }

    }

    private final void setCheckedRecursive(FilterNestedOptionSelection selection, boolean checked) {
        selection.setChecked(checked);
        Iterator<FilterNestedOptionSelection> iterator = selection.getNestedOptions().iterator();

        while (iterator.hasNext()) {
            FilterNestedOptionSelection child = iterator.next();
            this.setCheckedRecursive(child, checked);
        }

    }

    private final boolean toggleExpandedIn(FilterNestedOptionSelection selection, String id) {
        FilterNestedOption option = selection.getOption();
        // Stops at the first node with this id in depth-first order, so a node with the same id
        // further on is never toggled.
        if (Intrinsics.areEqual(option.getId(), id)) {
            option.setExpanded(!option.getExpanded());
            return true;
        }

        Iterator<FilterNestedOptionSelection> iterator = selection.getNestedOptions().iterator();

        while (iterator.hasNext()) {
            if (this.toggleExpandedIn(iterator.next(), id)) {
                return true;
            }
        }

        return false;
    }

    // A parent whose descendant was toggled stays checked while any of its direct children is checked.
    private final boolean toggleCheckedIn(FilterNestedOptionSelection selection, String id) {
        if (Intrinsics.areEqual(selection.getOption().getId(), id)) {
            // The new state is the opposite of this node's own state and is forced onto every
            // descendant, whatever they held. Example: a checked P with an unchecked child A;
            // toggling P leaves both P and A unchecked.
            this.setCheckedRecursive(selection, !selection.isChecked());
            return true;
        }

        boolean found = false;
        Iterator<FilterNestedOptionSelection> iterator = selection.getNestedOptions().iterator();

        while (iterator.hasNext()) {
            if (this.toggleCheckedIn(iterator.next(), id)) {
                found = true;
                break;
            }
        }

        // Each level of the recursion recomputes its own node, so the rule chains up to the root.
        // Example: P with unchecked A and B; toggling A checks A and then P. Toggling A again
        // unchecks A, and since B is unchecked, P is unchecked too.
        if (found) {
            boolean anyChecked = false;
            Iterator<FilterNestedOptionSelection> children = selection.getNestedOptions().iterator();

            while (children.hasNext()) {
                if (children.next().isChecked()) {
                    anyChecked = true;
                    break;
                }
            }

            selection.setChecked(anyChecked);
        }

        return found;
    }

    @NonNull
    public List<String> collectSelectedIds() {
        ArrayList<String> ids = new ArrayList<>();
        Iterator<FilterNestedOptionSelection> iterator = this.selections.iterator();

        while (iterator.hasNext()) {
            // Roots are visited in list order, and each adds its ids with children first.
            CollectionsKt.addAll(ids, this.collectIds(iterator.next()));
        }

        return ids;
    }

    public void clear() {
        Iterator<FilterNestedOptionSelection> iterator = this.selections.iterator();

        while (iterator.hasNext()) {
            FilterNestedOptionSelection selection = iterator.next();
            this.uncheckRecursive(selection);
        }

    }

    @NonNull
    public final List<FilterNestedOptionSelection> getSelections() {
        return this.selections;
    }

    /**
     * Returns false when no root holds the id, which tells the caller to skip the rebuild.
     */
    public final boolean toggleExpanded(@NonNull String id) {
        Iterator<FilterNestedOptionSelection> iterator = this.selections.iterator();

        while (iterator.hasNext()) {
            if (this.toggleExpandedIn(iterator.next(), id)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Only the first root containing the id is changed; the search ends there.
     */
    public final boolean toggleChecked(@NonNull String id) {
        Iterator<FilterNestedOptionSelection> iterator = this.selections.iterator();

        while (iterator.hasNext()) {
            if (this.toggleCheckedIn(iterator.next(), id)) {
                return true;
            }
        }

        return false;
    }

    public NestedSelectionTree(@NonNull List<FilterNestedOptionSelection> selections) {
        this.selections = selections;
    }
}
