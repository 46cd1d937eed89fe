package biz.i20.alridor.timeline.layout.focus;

import biz.i20.alridor.listitem.BaseListItem;

import java.util.List;

/**
 * A FocusFinder is responsible for finding the index of the element that should be in focus
 */
public interface FocusFinder {
    /**
     * DefaultFocusFinder answers -1 when no element qualifies.
     */
    int indexOfFocus(final List<? extends BaseListItem> components);
}
