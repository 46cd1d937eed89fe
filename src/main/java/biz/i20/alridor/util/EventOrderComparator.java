/*
 * Orders entity wrappers from low to high style score. Both arguments must be EntityWrapper,
 * otherwise the casts throw ClassCastException.
 */
package biz.i20.alridor.util;

import java.util.Comparator;

import biz.i20.data.database.wrapper.EntityWrapper;

public final class EventOrderComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {

        EntityWrapper wt = (EntityWrapper)t;
        EntityWrapper wt2 = (EntityWrapper)t2;

        int valt = (wt.hasParam("colorHEX") || wt.hasParam("HEX")) ? 1 : 0;
        // Score: bit 0 for color, bit 1 for icon, so color only is 1, icon only is 2 and both is
        // 3.
        Integer valt1 = (valt | (wt.hasParam("icon") ? 1 : 0) << 1);

        int val2 = (wt2.hasParam("colorHEX") || wt2.hasParam("HEX")) ? 1 : 0;

        return kotlin.comparisons.ComparisonsKt.compareValues(valt1, (val2 | (wt2.hasParam("icon") ? 1 : 0) << 1));

    }
}
