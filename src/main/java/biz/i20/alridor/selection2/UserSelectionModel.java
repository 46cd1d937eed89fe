/*
 * Holds the selection state of a user picker: the search engine that supplies users, the set of
 * selected user ids, and whether items may be changed. observeUsers turns each search result into
 * item view models flagged from the set at that moment. setSelected edits the same set, so
 * selection changes only show up in lists built after them.
 */
package biz.i20.alridor.selection2;

import biz.i20.alridor.user.picker.item.UserSelectionItemVm;
import biz.i20.alridor.search2.SearchEngine;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.profile.Profile;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserSelectionModel {

    private final SearchEngine<Unit, List<EntityWrapper>> searcher;
    /**
     * The caller's set is stored as given, not copied, so both sides see every change; it must
     * support add and remove.
     */
    private final Set<Integer> selectedIds;
    private final boolean isMutable;

    public final SearchEngine<Unit, List<EntityWrapper>> getSearcher() {
        return this.searcher;
    }

    public final Set<Integer> getSelectedIds() {
        return this.selectedIds;
    }

    public final Observable<List<UserSelectionItemVm>> observeUsers() {
        Observable observable = this.searcher.results().map(new Function() {
            public final List<UserSelectionItemVm> apply(List<EntityWrapper> filteredUsers) {
                Intrinsics.checkNotNullParameter(filteredUsers, "filteredUsers");
                ArrayList<UserSelectionItemVm> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filteredUsers, 10));
                // E.g. selected ids {3} and results [user 3, user 8] give items flagged selected
                // true and false, each carrying the same isMutable value.
                for (EntityWrapper user : filteredUsers) {
                    items.add(new UserSelectionItemVm(new Profile(user),
                            UserSelectionModel.this.getSelectedIds().contains(user.getId()),
                            UserSelectionModel.isMutable(UserSelectionModel.this)));
                }
                return items;
            }

            @Override
            public Object apply(Object o) {
                return apply((List) o);
            }
        });
        Intrinsics.checkNotNullExpressionValue(
                observable,
                "searcher.onSearchResultU\u2026ns(it.id), isMutable) } }"
        );
        return observable;
    }

    public final void setSelected(int userId, boolean isSelected) {
        if (isSelected) {
            // Adding an id that is already present, or removing one that is absent, leaves the set
            // unchanged.
            this.selectedIds.add(userId);
        } else {
            this.selectedIds.remove(userId);
        }
    }

    public UserSelectionModel(Set<Integer> selectedIds, SearchEngine<Unit, List<EntityWrapper>> searcher, boolean isMutable) {
        Intrinsics.checkNotNullParameter(selectedIds, "selectedIds");
        Intrinsics.checkNotNullParameter(searcher, "searcher");
        this.selectedIds = selectedIds;
        this.searcher = searcher;
        this.isMutable = isMutable;
    }

    // Constructor con valores por defecto: el bit 4 de la máscara hace isMutable = true
    public UserSelectionModel(Set set, SearchEngine searchEngine, boolean z, int mask, DefaultConstructorMarker marker) {
        this(set, searchEngine, (mask & 4) != 0 ?
                true : z);
    }

    /**
     * Static accessor that the anonymous mapper in observeUsers uses to read the private flag.
     */
    public static final boolean isMutable(UserSelectionModel userSelectionModel) {
        return userSelectionModel.isMutable;
    }
}
