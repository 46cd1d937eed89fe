/*
 * Builds a fresh three-level tree for each test, toggles nodes by id and reads back the checked
 * ids; one test checks the row diff callback instead.
 */
package biz.i20.alridor.filter.nested;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** The nested tree section of the filter panel: checking a node checks its subtree, a parent follows its children. */
public class NestedSelectionTreeTest {

    /**
     * The id is passed again as the second argument, the fourth argument is true only when
     * children are given, and the children go into a mutable ArrayList.
     */
    private static FilterNestedOptionSelection node(String id, int level, FilterNestedOptionSelection... children) {
        return new FilterNestedOptionSelection(new FilterNestedOption(id, id, false, children.length > 0, level), false,
                new ArrayList<>(Arrays.asList(children)));
    }

    private static NestedSelectionTree tree() {
        // city (level 0) holds north and south at level 1; harbour sits under south at level 2.
        return new NestedSelectionTree(Collections.singletonList(
                node("city", 0, node("north", 1), node("south", 1, node("harbour", 2)))));
    }

    @Test
    public void checkingAParentChecksItsWholeSubtree() {
        NestedSelectionTree tree = tree();

        assertTrue(tree.toggleChecked("city"));

        // Children come before their parent: north, then harbour before south, then city last.
        assertEquals(Arrays.asList("north", "harbour", "south", "city"), tree.collectSelectedIds());
    }

    @Test
    public void aToggledOptionStaysTheSameRowWithChangedContents() {
        NestedOptionItem before = new NestedOptionItem(node("north", 1));
        FilterNestedOptionSelection checked = node("north", 1);
        checked.setChecked(true);
        NestedOptionItem after = new NestedOptionItem(checked);

        NestedOptionDiffCallback<NestedOptionItem> diff = new NestedOptionDiffCallback<>();
        // Both rows hold the same id, so they are the same row; the checked flag alone makes their
        // contents differ.
        assertTrue(diff.areItemsTheSame(before, after));
        assertFalse(diff.areContentsTheSame(before, after));
    }

    @Test
    public void aParentStaysCheckedOnlyWhileAChildIs() {
        NestedSelectionTree tree = tree();
        tree.toggleChecked("city");

        // south is still checked, so city stays checked.
        tree.toggleChecked("north");
        assertEquals(Arrays.asList("harbour", "south", "city"), tree.collectSelectedIds());

        // With south's whole subtree unchecked, city has no checked child left.
        tree.toggleChecked("south");
        assertEquals(Collections.emptyList(), tree.collectSelectedIds());
        // An id that is not in the tree returns false.
        assertFalse(tree.toggleChecked("nowhere"));
    }
}
