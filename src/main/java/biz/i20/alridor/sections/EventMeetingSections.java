/*
 * Partitions the given entities by whether each is of type event and returns up to two groups,
 * events first and then the rest. Each group has a string-resource title over a dark divider.
 * Input order is kept within each group, and an empty part yields no group, so empty input gives
 * an empty list.
 */
package biz.i20.alridor.sections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.a0.c.b.c1.g.b.c.items.text.TextModel;
import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.collections.CollectionsKt;

/**
 * Splits the items into an events group and a meetings group, each with its own header.
 */
public final class EventMeetingSections implements GroupingStrategy {

    @Override
    public List<EntityGroup> group(List<EntityWrapper> data) {
        // Keyed by the Boolean test result, so the map holds at most two lists; every entity not
        // of type event lands under false, whatever its type.
        Map<Boolean, List<EntityWrapper>> split = new LinkedHashMap<>();
        Iterator<EntityWrapper> it = data.iterator();
        while (it.hasNext()) {
            EntityWrapper item = (EntityWrapper)it.next();
            Boolean key = item.isType("event");
            List<EntityWrapper> arrayList = split.get(key);
            if (arrayList == null) {
                arrayList = new ArrayList<>();
                split.put(key, arrayList);
            }
            arrayList.add(item);
        }
        List<EntityWrapper> list = split.get(Boolean.TRUE);
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        // Copied into mutable lists; a missing key becomes an empty list and so no group.
        List<EntityWrapper> eventItems = CollectionsKt.toMutableList(list);
        List<EntityWrapper> list2 = split.get(Boolean.FALSE);
        if (list2 == null) {
            list2 = CollectionsKt.emptyList();
        }
        List<EntityWrapper> meetingItems = CollectionsKt.toMutableList(list2);
        EntityGroup[] arr = new EntityGroup[2];
        // isEmpty() ^ true is a plain negation, so a group is built only for a non-empty list.
        EntityGroup group = eventItems.isEmpty() ^ true ? new EntityGroup(buildHeader(StringIds.my_schedule_component_events_section_header), eventItems) : null;
        arr[0] = group;
        arr[1] = meetingItems.isEmpty() ^ true ? new EntityGroup(buildHeader(StringIds.my_schedule_component_meetings_section_header), meetingItems) : null;
        // listOfNotNull drops the null slots, giving zero, one or two groups, with events always
        // before meetings.
        return CollectionsKt.listOfNotNull(arr);
    }

    private final TextModel buildHeader(int n) {
        // Header takes the string resource id and the dark divider drawable; the remaining fields
        // are null.
        return new TextModel(null, n, null, null, null, null, DrawableIds.divider_dark, null, null, null, null, 1981, null);
    }
}
