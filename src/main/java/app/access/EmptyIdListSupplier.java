/*
 * Starting idList slot of CollectionDefaults. Each call returns a new mutable ArrayList, so
 * callers never share one list.
 */
package app.access;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

/** Default supplier that returns an empty id list. */
final class EmptyIdListSupplier implements Function0<List<Integer>> {
    public static final EmptyIdListSupplier INSTANCE = new EmptyIdListSupplier();

    EmptyIdListSupplier() {}

    @Override
    public final List<Integer> invoke() {
        return new ArrayList<>();
    }
}
