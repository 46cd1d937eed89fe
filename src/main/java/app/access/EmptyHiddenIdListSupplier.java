package app.access;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

/** Default supplier that returns an empty hidden id list. */
final class EmptyHiddenIdListSupplier implements Function0<List<Integer>> {
    /**
     * Stateless; each invoke builds a new empty list for hidden ids.
     */
    public static final EmptyHiddenIdListSupplier INSTANCE = new EmptyHiddenIdListSupplier();

    EmptyHiddenIdListSupplier() {}

    @Override
    public final List<Integer> invoke() {
        // A fresh list per call keeps callers from sharing mutations.
        return new ArrayList<>();
    }
}
