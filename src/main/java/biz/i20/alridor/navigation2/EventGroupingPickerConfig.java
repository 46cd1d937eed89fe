/*
 * Configures the picker that placePickerAction opens: it limits the list to "event" entities,
 * groups them by "FIELD_DATE" and sorts them by date start, the same grouping and sort that
 * NavigationActions applies to events elsewhere.
 */
package biz.i20.alridor.navigation2;

import biz.i20.data.database.wrapper.ViewComponentObject;
import biz.i20.data.database.filter.ContentFilter;
import biz.i20.data.database.sort.SortPresets;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class EventGroupingPickerConfig extends Lambda<Unit> implements Function1<ViewComponentObject, Unit> {
    public static final EventGroupingPickerConfig instance = new EventGroupingPickerConfig();

    EventGroupingPickerConfig() {
        super(1);
    }

    /**
     * Besides the filter and sort, this config also sets a grouping value on the picker component,
     * which the other two picker configs do not.
     */
    public Unit invoke(ViewComponentObject receiver) {
        ContentFilter listEventPlace = new ContentFilter(null, 1, null);
        listEventPlace.putValue("entityType", "event");
        receiver.addFilter(listEventPlace);
        receiver.putValue("typeOfGrouping", "FIELD_DATE");
        receiver.setLayout(SortPresets.INSTANCE.dateStartSort());
        return Unit.INSTANCE;
    }
}
