/*
 * Configures the picker that placePickerAltAction opens: it limits the list to "place" entities
 * and applies a field sort with its default field argument, like EducationPickerConfig but with a
 * different entity type.
 */
package biz.i20.alridor.navigation2;

import biz.i20.data.database.wrapper.ViewComponentObject;
import biz.i20.data.database.filter.ContentFilter;
import biz.i20.data.database.sort.SortPresets;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PlacePickerConfig extends Lambda<Unit> implements Function1<ViewComponentObject, Unit> {
    /**
     * One shared function object serves every call; super(1) gives it arity 1.
     */
    public static final PlacePickerConfig instance = new PlacePickerConfig();

    PlacePickerConfig() {
        super(1);
    }

    public Unit invoke(ViewComponentObject it) {
        ContentFilter listPlace = new ContentFilter(null, 1, null);
        listPlace.putValue("entityType", "place");
        it.addFilter(listPlace);
        it.setLayout(SortPresets.fieldSort$default(SortPresets.INSTANCE, null, 1, null));
        return Unit.INSTANCE;
    }
}
