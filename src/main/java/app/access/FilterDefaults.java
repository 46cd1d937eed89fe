/*
 * Holds process-wide, replaceable function slots that the access code reads at the moment it needs
 * a value. Each slot is a static field that starts at a stateless default and changes only through
 * its setter. Nested holder classes group the slots by kind: collection suppliers, a result
 * mapper, object and integer predicates, a Realm object callback and an integer supplier. Every
 * read returns whatever was set last, so replacing a slot changes the behaviour of all later
 * readers, such as filterVisibleSequence and VisibleIdPredicate.
 */
package app.access;

import java.util.Collection;
import java.util.List;

import app.user.model.UserProgram;
import biz.i20.data.database.wrapper.EntityWrapper;
import io.realm.DynamicRealmObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import media.types.TypeMatcher;

/**
 * Central, replaceable defaults for filtering operations. Each default can be swapped through its
 * setter.
 */
public final class FilterDefaults {
    /**
     * All state lives in static fields, so this instance only provides access to the top-level
     * predicate slot.
     */
    public static final FilterDefaults INSTANCE = new FilterDefaults();
    /** Default predicate used when no explicit predicate is supplied. */
    private static Function0<Boolean> filterPredicate = FalseSupplier.INSTANCE;

    private FilterDefaults() {}

    public final Function0<Boolean> getFilterPredicate() {
        return filterPredicate;
    }

    /**
     * The value is stored as given, null included; a caller that later invokes the getter's result
     * would then get a NullPointerException.
     */
    public final void setFilterPredicate(Function0<Boolean> filterPredicate) {
        FilterDefaults.filterPredicate = filterPredicate;
    }

    /**
     * The fields use "? extends List" so that a supplier of any List subtype can be stored.
     */
    public static final class CollectionDefaults {
        public static final CollectionDefaults INSTANCE = new CollectionDefaults();
        /** Default accessors for id/access collections; they return empty lists. */
        private static Function0<? extends List<Integer>> idList = EmptyIdListSupplier.INSTANCE;
        private static Function0<? extends List<Integer>> hiddenIdList = EmptyHiddenIdListSupplier.INSTANCE;
        /**
         * AccessFilters.filterVisibleSequence reads this slot on every call to collect the program
         * ids that let items through.
         */
        private static Function0<? extends List<UserProgram>> accessList = EmptyAccessListSupplier.INSTANCE;
        private static Function0<Integer> count = ZeroCountSupplier.INSTANCE;
        private static Function0<Boolean> flag = FalseFlagSupplier.INSTANCE;

        private CollectionDefaults() {}

        public final Function0<List<Integer>> getIdList() {
            // The double cast through a raw Function0 is unchecked. It holds because any stored
            // supplier returns a List subtype, which is still a List of Integer for the caller.
            return (Function0<List<Integer>>) (Function0) idList;
        }

        public final Function0<List<Integer>> getHiddenIdList() {
            return (Function0<List<Integer>>) (Function0) hiddenIdList;
        }

        public final Function0<List<UserProgram>> getAccessList() {
            return (Function0<List<UserProgram>>) (Function0) accessList;
        }

        public final Function0<Integer> getCount() {
            return count;
        }

        public final Function0<Boolean> getFlag() {
            return flag;
        }

        /**
         * Setters replace the shared slot for every later reader. A reader that fetched the old
         * function earlier keeps using the old one.
         */
        public final void setIdList(Function0<? extends List<Integer>> idList) {
            CollectionDefaults.idList = idList;
        }

        public final void setHiddenIdList(Function0<? extends List<Integer>> hiddenIdList) {
            CollectionDefaults.hiddenIdList = hiddenIdList;
        }

        public final void setAccessList(Function0<? extends List<UserProgram>> accessList) {
            CollectionDefaults.accessList = accessList;
        }

        public final void setCount(Function0<Integer> count) {
            CollectionDefaults.count = count;
        }

        public final void setFlag(Function0<Boolean> flag) {
            CollectionDefaults.flag = flag;
        }
    }

    /**
     * Groups the slot that maps a collection of EntityWrapper to a TypeMatcher.
     */
    public static final class ResultMapperDefaults {
        public static final ResultMapperDefaults INSTANCE = new ResultMapperDefaults();
        /** Mapper used when custom result transformations are not provided. */
        private static Function1<? super Collection<EntityWrapper>, ? extends TypeMatcher> mapper =
                EmptyResultMapper.INSTANCE;

        private ResultMapperDefaults() {}

        public final Function1<Collection<EntityWrapper>, TypeMatcher> getMapper() {
            // The stored mapper accepts a supertype of the collection and returns a TypeMatcher
            // subtype, so calling it through the raw-cast type matches at runtime.
            return (Function1<Collection<EntityWrapper>, TypeMatcher>) (Function1) mapper;
        }

        public final void setMapper(Function1<? super Collection<EntityWrapper>, ? extends TypeMatcher> mapper) {
            ResultMapperDefaults.mapper = mapper;
        }
    }

    public static final class ObjectFilterDefaults {
        public static final ObjectFilterDefaults INSTANCE = new ObjectFilterDefaults();
        /** Default predicate for object-based filters; returns false by default. */
        private static Function1<? super EntityWrapper, Boolean> predicate = AlwaysFalseObjectPredicate.INSTANCE;

        private ObjectFilterDefaults() {}

        public final Function1<EntityWrapper, Boolean> getPredicate() {
            // The stored predicate accepts EntityWrapper or a supertype, so calling it with an
            // EntityWrapper always works despite the unchecked cast.
            return (Function1<EntityWrapper, Boolean>) predicate;
        }

        public final void setPredicate(Function1<? super EntityWrapper, Boolean> predicate) {
            ObjectFilterDefaults.predicate = predicate;
        }
    }

    /**
     * Holds a callback over DynamicRealmObject that starts as a no-op returning Unit.
     */
    public static final class RealmConfigDefaults {
        public static final RealmConfigDefaults INSTANCE = new RealmConfigDefaults();
        /** Realm callback; does nothing by default. */
        private static Function1<? super DynamicRealmObject, Unit> action = NoOpRealmAction.INSTANCE;

        private RealmConfigDefaults() {}

        public final Function1<DynamicRealmObject, Unit> getAction() {
            return (Function1<DynamicRealmObject, Unit>) action;
        }

        public final void setAction(Function1<? super DynamicRealmObject, Unit> action) {
            RealmConfigDefaults.action = action;
        }
    }

    public static final class IntFilterDefaults {
        public static final IntFilterDefaults INSTANCE = new IntFilterDefaults();
        /** Default predicate for integer-based filters; returns false by default. */
        private static Function1<? super Integer, Boolean> predicate = AlwaysFalseIntPredicate.INSTANCE;

        private IntFilterDefaults() {}

        /**
         * VisibleIdPredicate reads this slot on each call. A predicate that returns true for a
         * group id keeps all items of that group, whatever the program list holds.
         */
        public final Function1<Integer, Boolean> getPredicate() {
            return (Function1<Integer, Boolean>) predicate;
        }

        public final void setPredicate(Function1<? super Integer, Boolean> predicate) {
            IntFilterDefaults.predicate = predicate;
        }
    }

    /**
     * Integer supplier slot that starts at ZeroIntSupplier and is replaceable like the others.
     */
    public static final class IntSupplierDefaults {
        public static final IntSupplierDefaults INSTANCE = new IntSupplierDefaults();
        /** Generic integer supplier, defaults to zero. */
        private static Function0<Integer> supplier = ZeroIntSupplier.INSTANCE;

        private IntSupplierDefaults() {}

        public final Function0<Integer> getSupplier() {
            return supplier;
        }

        public final void setSupplier(Function0<Integer> supplier) {
            IntSupplierDefaults.supplier = supplier;
        }
    }
}
