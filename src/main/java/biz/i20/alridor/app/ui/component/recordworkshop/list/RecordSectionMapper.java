/*
 * Splits record entities into at most two titled sections: planning, holding records whose status
 * is null or PLANNED, and closed, holding all others. Each entity is wrapped as an Appointment to
 * read its status, partitioned into a map keyed by a Boolean, unwrapped again and paired with a
 * bold header. Sections with no records are left out, so empty input gives an empty list.
 */
package biz.i20.alridor.app.ui.component.recordworkshop.list;

import android.graphics.Typeface;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.a0.c.b.c1.g.b.c.items.text.TextModel;
import biz.i20.alridor.sections.EntityGroup;
import biz.i20.alridor.sections.GroupingStrategy;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.catalog.Appointment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class RecordSectionMapper implements GroupingStrategy {
    /**
     * Header model for a section title given as a string resource id, drawn in the default bold
     * typeface.
     */
    private final TextModel createHeaderStyle(int text) {

        return new TextModel(null, Integer.valueOf(text), null, null, Integer.valueOf(0), null, null, null, null, null, Typeface.DEFAULT_BOLD, 1005, null);
    }

    @Override
    public List<EntityGroup> group(List<EntityWrapper> data) {
        EntityGroup entityGroup;
        EntityGroup entityGroup2;

        ArrayList appointments = new ArrayList(CollectionsKt.collectionSizeOrDefault(data, 10));
        for (EntityWrapper it : data) {
            appointments.add(new Appointment(it));
        }

        // Planned records (or those without a status) under TRUE, the rest under FALSE
        Map records = new LinkedHashMap();
        // The LinkedHashMap keeps first-seen key order, but that order is not used: the lookups
        // below read TRUE and FALSE explicitly.
        Iterator iterator = appointments.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            Boolean key = isPlanned((Appointment) element);
            Object list = records.get(key);
            if (list == null) {
                list = new ArrayList();
                records.put(key, list);
            }
            ((List) list).add(element);
        }
        // A missing key means no record fell into that section; the null carried from here later
        // drops the whole group.
        List plannedRecords = (List) records.get(Boolean.TRUE);
        ArrayList<EntityWrapper> plannedEntities;
        if (plannedRecords != null) {
            plannedEntities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(plannedRecords, 10));
            for (Object record : plannedRecords) {
                plannedEntities.add(((Appointment) record).getEntity());
            }
        } else {
            plannedEntities = null;
        }
        List closedRecords = (List) records.get(Boolean.FALSE);
        ArrayList<EntityWrapper> closedEntities;
        if (closedRecords != null) {
            closedEntities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(closedRecords, 10));
            for (Object record : closedRecords) {
                closedEntities.add(((Appointment) record).getEntity());
            }
        } else {
            closedEntities = null;
        }
        // Planning always comes before closed, whatever order the records arrived in. Example:
        // statuses PLANNED, CONFIRMED and null give planning with the first and third entities and
        // closed with the second.
        if (plannedEntities != null) {
            entityGroup = new EntityGroup(this.createHeaderStyle(StringIds.records_planning),
                    plannedEntities);
        } else {
            entityGroup = null;
        }
        if (closedEntities != null) {
            entityGroup2 = new EntityGroup(this.createHeaderStyle(StringIds.records_closed),
                    closedEntities);
        } else {
            entityGroup2 = null;
        }
        return CollectionsKt.listOfNotNull(new EntityGroup[]{entityGroup, entityGroup2});
    }


    private final boolean isPlanned(Appointment record) {
        boolean noStatus = false;
        if (record.getStatus() == null) {
            noStatus = true;
        }
        // CONFIRMED and REJECTED records both return false here and so go to the closed section.
        return noStatus || record.getStatus() == Appointment.Status.PLANNED;
    }

}
