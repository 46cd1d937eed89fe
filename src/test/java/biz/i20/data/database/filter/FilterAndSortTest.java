/*
 * Works on unsaved "event" entities that have a name and optional fields. A key filter from
 * FilterFactory is reconfigured through put between runs, and the sort presets and
 * WeightSortComparator order small lists. Every assertion compares the result's names as a list,
 * so both membership and order are checked.
 */
package biz.i20.data.database.filter;

import static org.junit.Assert.assertEquals;

import app.search.filter.FilterFactory;
import biz.i20.data.database.sort.SortPresets;
import biz.i20.data.database.sort.SortSpec;
import biz.i20.data.database.sort.WeightSortComparator;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Filters picked by type through FilterFactory, and the sort presets, on unsaved entities. */
public class FilterAndSortTest {

    /**
     * Created with type "event" and never saved; the filters and sorts here work on the objects in
     * memory.
     */
    private static EntityWrapper entity(int id, String name) {
        EntityWrapper entity = EntityWrapper.create(id, "event");
        entity.put("name", name);
        return entity;
    }

    /**
     * Keeps the entities' order, so a name list shows the order a sort produced.
     */
    private static List<String> names(List<EntityWrapper> entities) {
        List<String> names = new ArrayList<>();
        for (EntityWrapper entity : entities) {
            names.add(entity.getString("name"));
        }
        return names;
    }

    @Test
    public void keyFilterComparesTheParamWithItsOperator() {
        EntityWrapper cheap = entity(1, "cheap");
        cheap.put("price", 10.0);
        EntityWrapper dear = entity(2, "dear");
        dear.put("price", 50.0);
        EntityWrapper unpriced = entity(3, "unpriced");

        // A fresh filter of type "key" with a null second argument; its comparison rule comes from
        // the values put on it.
        Filter filter = FilterFactory.instance.createByType("key", null);
        filter.put("key", "price");
        filter.put("valueType", "number");
        filter.put("operator", ">=");
        // With ">=" and 20.0, cheap at 10.0 fails, dear at 50.0 passes, and unpriced, which has no
        // price, is not kept.
        filter.put("value", 20.0);
        assertEquals(Arrays.asList("dear"), names(filter.filterEntities(Arrays.asList(cheap, dear, unpriced))));

        // The same filter is reused with only the operator changed; "null" now keeps just the
        // entity that has no price.
        filter.put("operator", "null");
        assertEquals(Arrays.asList("unpriced"), names(filter.filterEntities(Arrays.asList(cheap, dear, unpriced))));
    }

    @Test
    public void fieldSortOrdersByNameIgnoringCaseAndDescendingReversesIt() {
        // The input order beta, Alpha, gamma differs from the expected order, so an unsorted
        // result would fail.
        List<EntityWrapper> entities = Arrays.asList(entity(1, "beta"), entity(2, "Alpha"), entity(3, "gamma"));

        SortSpec byName = SortPresets.INSTANCE.fieldSort("name");
        assertEquals(Arrays.asList("Alpha", "beta", "gamma"), names(byName.sortEntities(entities)));

        // A second spec from the preset gets the descending flag, so byName keeps its ascending
        // order.
        SortSpec byNameDescending = SortPresets.INSTANCE.fieldSort("name");
        byNameDescending.putValue("descending", true);
        assertEquals(Arrays.asList("gamma", "beta", "Alpha"), names(byNameDescending.sortEntities(entities)));
    }

    @Test
    public void entitiesWithoutWeightSortAfterWeightedOnes() {
        EntityWrapper light = entity(1, "light");
        light.put("weight", 1);
        EntityWrapper none = entity(2, "none");
        EntityWrapper heavy = entity(3, "heavy");
        heavy.put("weight", 5);

        // Input order none, heavy, light; ascending weight gives light (1), then heavy (5), and
        // the entity without a weight goes last.
        List<EntityWrapper> sorted = new ArrayList<>(Arrays.asList(none, heavy, light));
        sorted.sort(new WeightSortComparator());
        assertEquals(Arrays.asList("light", "heavy", "none"), names(sorted));
    }
}
