/*
 * Builds ready-made SortSpec values of type "key", each storing the field to sort on under the
 * value "key". SortSpec finds its key by looking up the value named by its type, so "key" serves
 * as both the type and the field's slot.
 */
package biz.i20.data.database.sort;

import kotlin.jvm.internal.Intrinsics;

public final class SortPresets {
    public static final SortPresets INSTANCE = new SortPresets();

    private SortPresets() {
    }

    public static SortSpec fieldSort$default(SortPresets presets, String field, int mask, Object marker) {
        // Mask bit 1 means the caller omitted field, so it defaults to "name".
        if ((mask & 1) != 0) field = "name";
        return presets.fieldSort(field);
    }

    public final SortSpec fieldSort(String field) {
        Intrinsics.checkNotNullParameter(field, "field");
        SortSpec sortSpec = new SortSpec(null, 1, null);
        sortSpec.setType("key");
        sortSpec.putValue("key", field);
        return sortSpec;
    }

    public final SortSpec dateStartSort() {
        SortSpec sortSpec = new SortSpec(null, 1, null);
        sortSpec.setType("key");
        sortSpec.putValue("key", "dateStart");
        // SortSpec finds the field through setType("key"), so this extra entry is not what picks
        // the key.
        sortSpec.putValue("type", "key");
        return sortSpec;
    }

    public final SortSpec dateSort() {
        SortSpec sortSpec = new SortSpec(null, 1, null);
        sortSpec.setType("key");
        sortSpec.putValue("key", "date");
        sortSpec.putValue("type", "key");
        // The descending flag makes SortSpec swap the operands, reversing the date comparator's
        // order at this level only.
        sortSpec.putValue("descending", Boolean.TRUE);
        return sortSpec;
    }

    public final SortSpec weightSort() {
        SortSpec sortSpec = new SortSpec(null, 1, null);
        sortSpec.setType("key");
        // "weight" is not a date key, so SortSpec sorts by it with a FieldSortComparator on the
        // weight parameter.
        sortSpec.putValue("key", "weight");
        sortSpec.putValue("type", "key");
        return sortSpec;
    }
}
