package biz.i20.alridor.ui.groups.picker;

import biz.i20.alridor.groups.picker.item.GroupSelectionItemVm;
import biz.i20.data.database.catalog.Partner;
import biz.i20.data.database.wrapper.EntityWrapper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Holds the group search and the set of checked group ids, and marks each group of a result with
 * whether it is checked.
 */
public final class GroupSelectionInteractor {
    /** The caller's own set, changed in place by setGroupChecked. */
    private final Set<Integer> selectedIds;
    private final GroupSelectionStore searcher;
    private final boolean isMutable;

    public GroupSelectionInteractor(Set<Integer> selectedIds, GroupSelectionStore searcher, boolean isMutable) {
        this.selectedIds = selectedIds;
        this.searcher = searcher;
        this.isMutable = isMutable;
    }

    /** Default-arguments form: bit 4 of the mask leaves isMutable at its default, true. */
    public GroupSelectionInteractor(Set<Integer> selectedIds, GroupSelectionStore searcher, boolean isMutable, int mask, DefaultConstructorMarker marker) {
        this(selectedIds, searcher, (mask & 4) != 0 || isMutable);
    }

    public GroupSelectionStore getSearcher() {
        return searcher;
    }

    public Set<Integer> getSelectedIds() {
        return selectedIds;
    }

    public void setGroupChecked(int groupId, boolean checked) {
        if (checked) {
            selectedIds.add(groupId);
        } else {
            selectedIds.remove(groupId);
        }
    }

    /** Each search result as rows; the checked state is read when the result arrives. */
    public Observable<List<GroupSelectionItemVm>> selectionChanges() {
        return searcher.results().map(groups -> {
            List<GroupSelectionItemVm> items = new ArrayList<>(groups.size());
            for (EntityWrapper group : groups) {
                items.add(new GroupSelectionItemVm(new Partner(group), selectedIds.contains(group.getId()), isMutable));
            }
            return items;
        });
    }
}
