/*
 * Sorts view models into an order given as a list of nodes, where an object's rank is the position
 * of the first node that matches it. The factory turns a list of model ids into IdOrderNodes,
 * compare subtracts the two ranks, and sortBy applies the comparator to a list. Objects that no
 * node matches get rank -1 and so sort ahead of every matched one.
 */
package biz.i20.data.database;

import biz.i20.data.database.wrapper.BaseViewModel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OrderingComparator<OBJ extends BaseViewModel<?, ?>, NODE extends OrderingComparator.OrderNode> implements Comparator<OBJ> {
    public static final OrderingFactory Factory = new OrderingFactory(null);
    private final List<NODE> orderedNodes;

    public static final class OrderingFactory {
        private OrderingFactory() {
        }

        public OrderingFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Keeps the given id order: for [5, 3] a model whose getModelId is 5 ranks 0, one with 3
         * ranks 1, and one with 9 ranks -1.
         */
        public final <OBJ extends BaseViewModel<?, ?>> OrderingComparator<OBJ, IdOrderNode> create(List<Integer> list) {
            Intrinsics.checkNotNullParameter(list, "orderedGeneratedIds");
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (Integer num : list) {
                arrayList.add(new IdOrderNode(num.intValue()));
            }
            return new OrderingComparator<>(arrayList, null);
        }
    }

    private OrderingComparator(List<? extends NODE> list) {
        this.orderedNodes = (List<NODE>) list;
    }

    public OrderingComparator(List list, DefaultConstructorMarker marker) {
        this(list);
    }

    public static abstract class OrderNode {
        public abstract boolean matches(BaseViewModel<?, ?> baseViewModel);
    }

    // Position of the first matching node, or -1 when none matches
    private final int indexOf(BaseViewModel<?, ?> baseViewModel) {
        int i = 0;
        for (NODE node : this.orderedNodes) {
            // With duplicate ids only the first position counts; the scan is linear, so each
            // lookup costs up to the node count.
            if (node.matches(baseViewModel)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    public static final class IdOrderNode extends OrderNode {
        private final int id;

        public IdOrderNode(int id) {
            this.id = id;
        }

        @Override
        public boolean matches(BaseViewModel<?, ?> baseViewModel) {
            Intrinsics.checkNotNullParameter(baseViewModel, "e");
            return this.id == baseViewModel.getModelId();
        }
    }

    @Override
    public int compare(OBJ o1, OBJ o2) {
        Intrinsics.checkNotNullParameter(o1, "o1");
        Intrinsics.checkNotNullParameter(o2, "o2");
        // Ranks lie between -1 and the node count, so the subtraction cannot overflow; equal
        // ranks, including two unmatched objects, compare as 0.
        return indexOf(o1) - indexOf(o2);
    }

    public final List<OBJ> sortBy(List<? extends OBJ> list) {
        Intrinsics.checkNotNullParameter(list, "objs");
        // Returns a new list and leaves the input untouched; Kotlin's sortedWith is stable, so
        // equal-rank objects keep their input order.
        return CollectionsKt.sortedWith(list, this);
    }
}
