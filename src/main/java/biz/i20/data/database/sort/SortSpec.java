/*
 * A persisted sort description that is itself a comparator of entities. Its type names which
 * stored value holds the sort key. From that key it lazily picks a date comparator for "date",
 * "dateStart" or "dateEnd", a participant comparator for type "PARTICIPANT_SORTER", or otherwise a
 * field comparator. The "descending" flag swaps the operands. When the chosen comparator reports a
 * tie, the parent spec breaks it; the parent comes from the model's parent value or from
 * setSortModel. The lazies compute on first use, so values changed afterwards do not affect
 * comparison.
 */
package biz.i20.data.database.sort;

import app.data.realm.RealmStore;
import biz.i20.data.database.model.DCSortModel;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ParamsViewModel;

import java.util.Comparator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SortSpec extends ParamsViewModel<DCSortModel, SortSpec> implements SortComparator {
    /**
     * Keys that route to DateSortComparator instead of a field or participant comparator.
     */
    private static final List<String> dateKeys;
    private final Class<DCSortModel> modelClass;
    /**
     * The tie-breaker spec. Null ends the chain.
     */
    private SortSpec parent;
    private final Lazy lazyKey;
    private final Lazy lazyDateComparator;
    private final Lazy lazyComparator;
    private final Lazy lazyDescending;

    public SortSpec(DCSortModel model) {
        super(model);
        this.modelClass = DCSortModel.class;
        DCSortModel parentModel;
        // Builds the whole parent chain recursively at construction, one SortSpec per nested
        // parent model.
        this.parent = !((parentModel = model != null ? model.getParentValue() : null) == null) ? new SortSpec(parentModel) : null;
        // The key is the stored string named by the type. For example, type "key" with value
        // "dateStart" gives the key "dateStart".
        this.lazyKey = LazyKt.lazy(() -> getString(getType()));
        this.lazyDateComparator = LazyKt.lazy(() -> new DateSortComparator(getKey()));
        this.lazyComparator = LazyKt.lazy(() -> buildComparator());
        this.lazyDescending = LazyKt.lazy(() -> getBoolean("descending", false));
    }

    public SortSpec(DCSortModel model, int $mask, DefaultConstructorMarker $constructor_marker) {
        // Mask bit 1 means the model argument was omitted and becomes null.
        this((($mask & 1) != 0) ? null : model);
    }

    private final DateSortComparator getDateComparator() {
        return (DateSortComparator) this.lazyDateComparator.getValue();
    }

    private final boolean isDescending() {
        return (Boolean) this.lazyDescending.getValue();
    }

    private final String getKey() {
        return (String) this.lazyKey.getValue();
    }

    private final Comparator<EntityWrapper> getComparator() {
        return (Comparator) this.lazyComparator.getValue();
    }

    /**
     * Reads the flag fresh each time instead of through the cached lazy, and only toString uses
     * it.
     */
    private final boolean readDescendingFlag() {
        return getBoolean("descending", false);
    }

    private final Comparator<EntityWrapper> buildComparator() {
        // Date keys are checked before the participant type. For example, key "weight" with type
        // "key" falls through to a FieldSortComparator on "weight".
        return dateKeys.contains(getKey()) ? getDateComparator() : Intrinsics.areEqual(getType(), "PARTICIPANT_SORTER") ? ParticipantSortComparator.FACTORY.fromSortModel(this) : new FieldSortComparator(getKey());
    }

    static {
        List<String> listOf = CollectionsKt.listOf("date", "dateStart", "dateEnd");
        dateKeys = listOf;
    }

    @Override
    public void setSortModel(SortSpec parent) {
        // Replaces the tie-breaker parent, not this spec's own backing model.
        this.parent = parent;
    }

    @Override
    public SortSpec getSortModel() {
        return this.parent;
    }

    @Override
    public Class<DCSortModel> getModelClass() {
        return this.modelClass;
    }

    @Override
    public RealmStore<DCSortModel, SortSpec> getAdapter() {
        // Each call makes a new RealmStore that turns stored models back into SortSpec through the
        // one-argument constructor.
        return new RealmStore<>(SortSpec::new, getModelClass());
    }

    public SortSpec() {
        this(null, 1, null);
    }

    public int compare(EntityWrapper lhs, EntityWrapper rhs) {
        Intrinsics.checkNotNullParameter(lhs, "lhs");
        Intrinsics.checkNotNullParameter(rhs, "rhs");
        // Descending reverses only this level. If the order is descending by dateStart and the
        // parent is ascending by name, ties on dateStart are still ordered by name ascending.
        int result = isDescending() ? getComparator().compare(rhs, lhs) : getComparator().compare(lhs, rhs);
        boolean useParent = (result == 0);
        SortSpec parentSpec = getSortModel();
        return (useParent && parentSpec != null) ? parentSpec.compare(lhs, rhs) : result;
    }

    /**
     * Returns a new list. sortedWith is stable, so entries tied all the way down the parent chain
     * keep their input order.
     */
    public List<EntityWrapper> sortEntities(List<EntityWrapper> entities) {
        Intrinsics.checkNotNullParameter(entities, "entities");
        // compare puts a descending spec's own order the other way round; ties go to the parent.
        return CollectionsKt.sortedWith(entities, this);
    }

    public String toString() {
        String direction;
        if (this.readDescendingFlag()) {
            direction = "в обратном порядке";
        } else {
            direction = "в прямом порядке";
        }
        // Describes only this level's comparator, not the parent, and builds a fresh one instead
        // of using the cached instance.
        return buildComparator() + " " + direction;
    }
}
