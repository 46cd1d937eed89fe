package biz.i20.alridor.sections;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import biz.i20.alridor.a0.c.b.c1.g.b.c.items.text.TextModel;
import biz.i20.alridor.util.SettingTextResolver;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.RelationshipWrapper;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Generic implementation of the {@link GroupingStrategy} for data sources that have similar structure.
 * @param relater the entity to resolve foreign links
 * @param headerCreator accessor to produce the header view model by providing valid name for the grouping item
 */
public final class GroupedSections implements GroupingStrategy {
    /**
     * This map lives as long as the instance and is cleared at the start of each call to group, so
     * each call groups only the items it is given.
     */
    private final Map<String, List<EntityWrapper>> groups;
    private final EntityWrapper relater;
    private final Function1<String, TextModel> headerCreator;

    public GroupedSections(EntityWrapper relater, Function1<? super String, TextModel> headerCreator) {
        this.relater = relater;
        this.headerCreator = (Function1<String, TextModel>) headerCreator;
        this.groups = new HashMap<>();
    }

    // Default-argument constructor: bit 2 of the mask selects the default header creator.
    public GroupedSections(EntityWrapper entityWrapper, Function1 headerCreator, int defaults, DefaultConstructorMarker marker) {
        this(entityWrapper, (defaults & 2) != 0 ? DefaultHeaderCreator.INSTANCE : headerCreator);
    }

    @Override
    public List<EntityGroup> group(List<EntityWrapper> data) {
        this.groups.clear();
        Iterator<EntityWrapper> it = data.iterator();
        while (it.hasNext()) {
            EntityWrapper item = (EntityWrapper)it.next();
            // An item is grouped by the relation type of its link in relater; items with no link
            // or no relation type are left out of the result.
            RelationshipWrapper rel = this.relater.findLink(item.getType(), item.getVersion());
            String key = rel != null ? rel.getType() : null;
            if (key != null) {
                List<EntityWrapper> group = this.groups.get(key);
                if (group == null) {
                    group = CollectionsKt.emptyList();
                    this.groups.put(key, group);
                }
                // The list is rebuilt with the item appended each time, so the map never holds a
                // mutable list.
                this.groups.put(key, CollectionsKt.plus(group, item));
            }
        }
        Map<String, List<EntityWrapper>> groups = this.groups;
        // HashMap iteration order is unspecified, so the order of the groups can change from run
        // to run.
        ArrayList<EntityGroup> result = new ArrayList<>(groups.size());
        Iterator<Map.Entry<String, List<EntityWrapper>>> it2 = groups.entrySet().iterator();
        while (it2.hasNext()) {
            Map.Entry<String, List<EntityWrapper>> entry = it2.next();
            String key2 = entry.getKey();
            List<EntityWrapper> value = entry.getValue();
            int count = value.size();
            EntityWrapper first = CollectionsKt.firstOrNull(value);
            // The type comes from the first item in the group; the empty string is only a
            // fallback, and every stored group holds at least one item.
            String type = first != null ? first.getType() : null;
            if (type == null) {
                type = "";
            }
            // The header name depends on the relation key, the item type and the group size.
            String name = SettingTextResolver.INSTANCE.resolveEntityName(key2, type, count);
            result.add(new EntityGroup(this.headerCreator.invoke(name), value));
        }
        return result;
    }

}
