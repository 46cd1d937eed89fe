/*
 * Presents a nested filter section that owns a NestedSelectionTree, built over the given
 * selections, and a NestedOptionList whose adapter shows them. Toggling a check or an expansion,
 * or calling reset, changes the tree in place; rebuildItems then deep-copies the tree and sends
 * the copies to the list for diffing. The copies matter because the adapter's current items still
 * wrap the previous snapshot, so the diff compares old against new rather than the same mutated
 * objects on both sides.
 */
package biz.i20.alridor.filter.nested;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import biz.i20.alridor.filter.adapter.FilterViewMode;
import biz.i20.alridor.filter.viewmode.FilterSection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class NestedOptionViewMode implements FilterSection {
    public final NestedSelectionTree getSelectionTree() {
        return this.selectionTree;
    }

    private final NestedSelectionTree selectionTree;
    private final NestedOptionList adapterHolder;
    @NonNull
    private final FilterViewMode viewMode;
    @Nullable
    private final String title;

    // Copies the selection and all of its nested selections, so the adapter gets new instances.
    private final FilterNestedOptionSelection cloneWithDefaults(FilterNestedOptionSelection selection) {
        // Mask 31 takes every field from the original option, giving an equal but separate object,
        // so a later setExpanded on the tree's option does not reach the item already on screen.
        FilterNestedOption option = FilterNestedOption.copy$default(selection.getOption(), null, null, false, false, 0, 31, null);
        boolean checked = selection.isChecked();
        List<FilterNestedOptionSelection> children = selection.getNestedOptions();
        // Presizes the list to the child count.
        ArrayList<FilterNestedOptionSelection> clonedChildren = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(children, 10));
        Iterator<FilterNestedOptionSelection> iterator = children.iterator();

        while (iterator.hasNext()) {
            FilterNestedOptionSelection child = iterator.next();
            clonedChildren.add(this.cloneWithDefaults(child));
        }

        return selection.copy(option, checked, clonedChildren);
    }

    private final void rebuildItems() {
        List<FilterNestedOptionSelection> selections = this.selectionTree.getSelections();
        ArrayList<FilterNestedOptionSelection> clones = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selections, 10));
        Iterator<FilterNestedOptionSelection> iterator = selections.iterator();

        while (iterator.hasNext()) {
            FilterNestedOptionSelection selection = iterator.next();
            clones.add(this.cloneWithDefaults(selection));
        }

        this.getAdapter().setSelections(clones);
    }

    @Override
    public void reset() {
        // Only checked flags are cleared; expanded states stay, so open branches remain open after
        // a reset.
        this.selectionTree.clear();
        this.rebuildItems();
    }

    @Nullable
    @Override
    public String getTitle() {
        return this.title;
    }

    @NonNull
    @Override
    public NestedOptionList getAdapter() {
        return this.adapterHolder;
    }

    @NonNull
    @Override
    public FilterViewMode getViewMode() {
        return this.viewMode;
    }

    public final void toggleSelection(@NonNull NestedOptionItem item) {
        String id = ((FilterNestedOptionSelection) item.getModel()).getOption().getId();
        // Rebuilds only when the id was found; an unknown id leaves both the tree and the list
        // unchanged.
        if (this.selectionTree.toggleChecked(id)) {
            this.rebuildItems();
        }

    }

    public final void toggleExpansion(@NonNull NestedOptionItem item) {
        String id = ((FilterNestedOptionSelection) item.getModel()).getOption().getId();
        if (this.selectionTree.toggleExpanded(id)) {
            this.rebuildItems();
        }

    }

    public NestedOptionViewMode(@NonNull FilterViewMode viewMode, @Nullable String title, @NonNull List<FilterNestedOptionSelection> selections) {
        this.viewMode = viewMode;
        this.title = title;
        // The tree and the list must both exist before rebuildItems runs, since it reads the first
        // and feeds the second.
        this.selectionTree = new NestedSelectionTree(selections);
        this.adapterHolder = NestedOptionList.FACTORY.create();
        this.rebuildItems();
    }
}
