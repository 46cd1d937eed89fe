/*
 * Splits the list data into sections, one per sponsor entity, in the order RelTypeComparator
 * gives. For each entity it takes the ids RelationMapper stored in idsByEntity and collects the
 * data items with those model ids. It orders them by that id list, stamps each with the entity's
 * viewMode, and heads the group with the entity's name in bold. The result depends on idsByEntity
 * having been filled by the most recent load.
 */
package biz.i20.alridor.sponsorlist;

import android.graphics.Typeface;

import biz.i20.alridor.a0.c.b.c1.g.b.c.items.text.TextModel;
import biz.i20.alridor.sections.EntityGroup;
import biz.i20.alridor.sections.GroupingStrategy;
import biz.i20.data.database.OrderingComparator;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SectionBuilder implements GroupingStrategy {
    private final SponsorList parent;

    /**
     * sortedWith returns a new sorted list and leaves the entities list itself in its original
     * order.
     */
    private final List<EntityWrapper> sortedEntities() {
        List filters = this.parent.getFilters();
        List entities = parent.getEntities();
        return CollectionsKt.sortedWith(entities, new RelTypeComparator<>(filters));
    }

    private final TextModel createHeader(EntityWrapper entity) {
        // The header text is the entity's name, shown in the bold default typeface.
        return new TextModel(entity.getString("name"), null, null, null, null, null, null, null, null, null, Typeface.DEFAULT_BOLD, 1022, null);
    }

    @Override
    public List<EntityGroup> group(List<EntityWrapper> data) {
        List<EntityWrapper> groups = this.sortedEntities();

        List groupList;
        // With no sponsor entities at all, every data item goes into one group, and null is passed
        // where the sectioned path passes a header.
        if (groups.isEmpty()) {
            groupList = CollectionsKt.listOf(new EntityGroup(null, data, 1, null));
        } else {
            ArrayList destination = new ArrayList<>();
            for (EntityWrapper it : groups) {
                List<Integer> targetIndeces = (List) this.parent.getIdsByEntity().get(it);
                // An entity with no entry in the map is treated as having no ids, so it yields no
                // section.
                if (targetIndeces == null) {
                    targetIndeces = CollectionsKt.emptyList();
                }

                EntityGroup entityGroup;
                // An entity gets a section only if ids were mapped to it. A section whose ids
                // match no data item is still created, with an empty child list.
                if (targetIndeces.isEmpty()) {
                    entityGroup = null;
                } else {
                    String viewMode = it.getString("viewMode");
                    TextModel header = this.createHeader(it);
                    ArrayList relatedChildren = new ArrayList<>();
                    Iterator<EntityWrapper> dataIterator = data.iterator();
                    while (dataIterator.hasNext()) {
                        EntityWrapper entity = dataIterator.next();
                        // Items whose ids sit under no entity, including the unmatched ones,
                        // appear in no group. An id listed under two entities puts the same item
                        // in both groups.
                        if (targetIndeces.contains(entity.getModelId())) {
                            relatedChildren.add(entity);
                        }
                    }

                    // Reorders the collected children to follow the id list, which is the filter's
                    // filtered-entity order.
                    List sortedChildren = OrderingComparator.Factory.create(targetIndeces).sortBy(relatedChildren);
                    Iterator childIterator = sortedChildren.iterator();
                    // put changes the shared item objects themselves, so an item in two groups
                    // ends up with the viewMode of the later group.
                    while (childIterator.hasNext()) {
                        ((EntityWrapper) childIterator.next()).put("viewMode", viewMode);
                    }
                    entityGroup = new EntityGroup(header, sortedChildren);
                }

                if (entityGroup != null) {
                    destination.add(entityGroup);
                }
            }
            groupList = destination;
        }
        return groupList;
    }

    public SectionBuilder(SponsorList parent) {
        this.parent = parent;
    }
}
