/*
 * Holds the loyalty selection for one user profile. It loads the available loyalties, keeps only
 * those whose unique code matches one of the user's relationship codes, and tracks which of them
 * are selected. getUnselectedLoyalties has nothing to return until a getAvailableLoyalties load
 * has succeeded, because loadedLoyalties stays null until then. addLoyalty and removeLoyalty
 * change the selected list and then pass it to the onLoyaltiesChanged callback. A successful load
 * also empties the selection and fires that callback.
 */
package biz.i20.alridor.selectloyalty;

import biz.i20.alridor.loyalty.repo.LoyaltyRepository;
import biz.i20.data.database.catalog.Contributor;
import biz.i20.data.database.profile.AdvancedRelationship;
import biz.i20.data.database.profile.Profile;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoyaltyInteractor {
    private final Profile user;
    /**
     * Receives the live selectedLoyalties list itself, not a copy, so later changes show through
     * any reference it keeps.
     */
    private final Function1<? super List<Contributor>, Unit> onLoyaltiesChanged;
    /**
     * Null until a load succeeds; after that it holds the filtered list, which
     * getAvailableLoyalties returns instead of loading again.
     */
    private List<Contributor> loadedLoyalties;
    /**
     * Kept in insertion order, and the same loyalty can appear more than once because addLoyalty
     * does not check for duplicates.
     */
    private final List<Contributor> selectedLoyalties;
    private final List<Contributor> snapshotLoyalties;

    public LoyaltyInteractor(Profile user, Function1<? super List<Contributor>, Unit> onLoyaltiesChanged) {
        this.user = user;
        this.onLoyaltiesChanged = onLoyaltiesChanged;
        this.selectedLoyalties = new ArrayList<>();
        this.snapshotLoyalties = new ArrayList<>();
    }

    /**
     * Adding the same loyalty twice keeps two entries until removeLoyalty drops both, since that
     * removes every entry with the code.
     */
    public final void addLoyalty(Contributor loyalty) {
        selectedLoyalties.add(loyalty);
        notifyChanged();
    }

    private void notifyChanged() {
        onLoyaltiesChanged.invoke(selectedLoyalties);
    }

    public final Single<List<Contributor>> getAvailableLoyalties() {
        // Once loaded, the cached list is reused instead of loading again.
        final List<Contributor> loaded = this.loadedLoyalties;
        if (loaded != null) {
            Single<List<Contributor>> cached = Single.just(loaded);
            if (cached != null) {
                return cached;
            }
        }
        // The success hook runs before any downstream subscriber sees the list, so loadedLoyalties
        // is already set when the presenter's success handler reads getUnselectedLoyalties.
        // Downstream still receives the repository's unfiltered list.
        return LoyaltyRepository.INSTANCE.loadForCurrentUser()
                .doOnSuccess(new FunctionConsumer<List<Contributor>>(loyalties -> {
                    onLoyaltiesObtained(loyalties);
                    return Unit.INSTANCE;
                }));
    }

    private void onLoyaltiesObtained(List<Contributor> loyalties) {
        // Keep only the loyalties the user has a relationship with, then reset the selection.
        this.loadedLoyalties = new Lambda<List<Contributor>>(0) {
            public final List<Contributor> invoke() {
                Iterable relationships = getUser().getAdvancedRelationships();
                ArrayList codes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(relationships, 10));
                Iterator iterator = relationships.iterator();
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    AdvancedRelationship relationship = (AdvancedRelationship) item;
                    codes.add(relationship.getUniqueCode());
                }

                List userIds = codes;
                Iterable allLoyalties = loyalties;
                Collection kept = new ArrayList<>();
                for (Object element : allLoyalties) {
                    Contributor it = (Contributor) element;
                    // A loyalty is kept only if its unique code equals one of those codes;
                    // with no relationships, the result is empty.
                    if (userIds.contains(it.getUniqueCode()))
                        kept.add(element);
                }
                // Example: with relationship codes [A, B] and loyalties coded A, C, A, both A
                // entries are kept, in the repository's order.
                return (List<Contributor>) kept;
            }
        }.invoke();
        // The selection is reset only here, after a load from the repository; a cached call leaves
        // it untouched, and both lists are empty before the callback fires.
        this.snapshotLoyalties.clear();
        this.snapshotLoyalties.addAll(CollectionsKt.emptyList());
        this.selectedLoyalties.clear();
        this.selectedLoyalties.addAll(CollectionsKt.emptyList());
        notifyChanged();
    }

    /**
     * Returns the loaded loyalties whose unique code matches no selected one; an empty list
     * before any load.
     */
    public final List<Contributor> getUnselectedLoyalties() {
        Iterable selected = selectedLoyalties;
        ArrayList codes = new ArrayList(CollectionsKt.collectionSizeOrDefault(selected, 10));
        Iterator iterator = selected.iterator();
        while (iterator.hasNext())
            codes.add(((Contributor) iterator.next()).getUniqueCode());
        List selectedLoyaltiesIds = codes;

        Iterable loaded = (this.loadedLoyalties != null) ? this.loadedLoyalties : CollectionsKt.emptyList();
        List unselected = new ArrayList();
        Iterator iterator2 = loaded.iterator();
        while (iterator2.hasNext()) {
            Object element = iterator2.next();
            Contributor it = (Contributor) element;
            // Matching is by code. With A, B and C loaded and B selected, the result is A and C; a
            // selected code that was never loaded changes nothing.
            if (!selectedLoyaltiesIds.contains(it.getUniqueCode()))
                unselected.add(element);
        }
        return (List<Contributor>) unselected;
    }

    public final List<Contributor> getSelectedLoyalties() {
        // Returns the live internal list; changing it directly skips the onLoyaltiesChanged
        // callback.
        return this.selectedLoyalties;
    }

    public final Profile getUser() {
        return this.user;
    }

    /**
     * Removes every selected loyalty whose unique code equals uniqueCode, then notifies even
     * when nothing matched.
     */
    public final void removeLoyalty(String uniqueCode) {
        CollectionsKt.removeAll(selectedLoyalties, new LoyaltyCodeMatcher(uniqueCode));
        notifyChanged();
    }
}
