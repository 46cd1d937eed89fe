/*
 * Groups notes into sections by the type of the note nested in each entity. For each section key
 * in order, the matching entities form one group and are removed from a pool of unplaced entities,
 * and whatever is left forms a final others group. Empty sections are omitted, so the result
 * follows the fixed key order and ends with others.
 */
package biz.i20.alridor.sections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import biz.alridor.ids.ZalveroStrings;
import biz.i20.alridor.a0.c.b.c1.g.b.c.items.text.TextModel;
import biz.i20.data.database.wrapper.ParamsViewModel;
import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Sections notes by the event or user they belong to; the rest go under "others".
 */
public final class NoteSectionGrouper implements GroupingStrategy {

    @Override
    public List<EntityGroup> group(List<EntityWrapper> data) {
        // Mutable copy tracks entities not yet placed; the input list is not changed.
        List<EntityWrapper> remaining = CollectionsKt.toMutableList(data);
        Map<String, Integer> sectionTitles = sectionKeys();
        Set<String> sectionKeys = sectionTitles.keySet();
        Collection<EntityGroup> groups = new ArrayList<>();
        Iterator<String> it = sectionKeys.iterator();
        while (it.hasNext()) {
            String key = it.next();
            List<EntityWrapper> matching = new ArrayList<>();
            // Scans the full input for each key; an entity whose nested note is null matches no
            // key and ends up in others.
            for (EntityWrapper entity : data) {
                ParamsViewModel note = entity.findNestedNote();
                boolean z = note != null && note.isType(key);
                if (z) {
                    matching.add(entity);
                }
            }
            EntityGroup group = matching.isEmpty() ^ true ? new EntityGroup(buildHeader(MapsKt.getValue(sectionTitles, key).intValue()), matching) : null;
            if (group != null) {
                // removeAll matches by equals, so only entities equal to a placed one leave the
                // pool.
                remaining.removeAll(matching);
                groups.add(group);
            }
        }
        EntityGroup[] arr = new EntityGroup[1];
        EntityGroup group = remaining.isEmpty() ^ true ? new EntityGroup(buildHeader(ZalveroStrings.note_section_others), remaining) : null;
        arr[0] = group;
        // Others comes last; empty input adds no section and no others group, so the result is
        // empty.
        return CollectionsKt.plus(groups, CollectionsKt.listOfNotNull(arr));
    }

    private final Map<String, Integer> sectionKeys() {
        // LinkedHashMap keeps event before user, which fixes the section order in the result.
        Map<String, Integer> sections = new LinkedHashMap<>();
        sections.put("event", ZalveroStrings.note_section_events);
        sections.put("user", ZalveroStrings.note_section_exhibits);
        return sections;
    }

    private final TextModel buildHeader(int n) {
        // The title resource goes in the third argument here, not the second as in
        // EventMeetingSections.
        return new TextModel(null, null, n, 2, null, null, null, null, null, null, null, 2035, null);
    }
}
