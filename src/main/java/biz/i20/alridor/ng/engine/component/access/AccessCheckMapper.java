/*
 * Turns the interactor's transaction list into list items for the check screen. It drops each
 * transaction whose type is neither missing nor access_check and keeps the input order.
 */
package biz.i20.alridor.ng.engine.component.access;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

final class AccessCheckMapper<T, R> implements Function<List<AccessTransaction>, List<AccessTransactionItem>> {

    /**
     * Stateless, so one shared instance serves every emission.
     */
    public static final AccessCheckMapper INSTANCE = new AccessCheckMapper();
    
    AccessCheckMapper() {
    }

    @Override
    public final List<AccessTransactionItem> apply(List<AccessTransaction> transactions) {
        // Keeps transactions without a type or with the access_check type
        List<AccessTransaction> filtered = new ArrayList<AccessTransaction>();
        for (AccessTransaction elem : transactions) {
            String type = elem.getType();
            boolean flag = false;
            // isBlank also counts whitespace-only types as missing: types null, "  ",
            // "access_check" and "entry" yield three items.
            if ((type == null || StringsKt.isBlank(type))) {
                flag = true;
            }

            
            if (!flag) {
                // An exact, case-sensitive match.
                flag = Intrinsics.areEqual(elem.getType(), "access_check");
            }
            
            if (flag) {
                filtered.add(elem);
            }
        }

        // For a collection the helper returns its size, so the capacity equals the filtered count.
        ArrayList<AccessTransactionItem> destination = new ArrayList<AccessTransactionItem>(CollectionsKt.collectionSizeOrDefault(filtered, 10));
        for (AccessTransaction transaction : filtered) {
            destination.add(new AccessTransactionItem(transaction));
        }
        return destination;
    }
}
