/*
 * Configures the list picker that facultyPickerAction opens: it adds a content filter for
 * "education" entities and applies a SortPresets field sort with its default field argument.
 */
package biz.i20.alridor.navigation2;

import biz.i20.data.database.wrapper.ViewComponentObject;
import biz.i20.data.database.filter.ContentFilter;
import biz.i20.data.database.sort.SortPresets;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * One shared function object serves every call; super(1) gives it arity 1 for its single
 * ViewComponentObject argument.
 */
final class EducationPickerConfig extends Lambda<Unit> implements Function1<ViewComponentObject, Unit> {
    public static final EducationPickerConfig instance = new EducationPickerConfig();

    EducationPickerConfig() {
        super(1);
    }

    public Unit invoke(ViewComponentObject receiver) {
        ContentFilter listFalculty = new ContentFilter(null, 1, null);
        listFalculty.putValue("entityType", "education");
        receiver.addFilter(listFalculty);
        receiver.setLayout(SortPresets.fieldSort$default(SortPresets.INSTANCE, null, 1, null));
        return Unit.INSTANCE;
    }
}
