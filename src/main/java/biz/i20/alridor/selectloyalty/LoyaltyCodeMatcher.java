package biz.i20.alridor.selectloyalty;

import biz.i20.data.database.catalog.Contributor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Predicate for removeLoyalty; compares the unique code with the code, so a null on either side
 * matches only another null.
 */
final class LoyaltyCodeMatcher extends Lambda implements Function1 {
    final String uniqueCode;

    LoyaltyCodeMatcher(String uniqueCode) {
        super(1);
        this.uniqueCode = uniqueCode;
    }

    public final boolean matches(Contributor it) {
        return Intrinsics.areEqual(it.getUniqueCode(), uniqueCode);
    }

    @Override
    public Object invoke(Object value) {
        return matches((Contributor) value);
    }
}
