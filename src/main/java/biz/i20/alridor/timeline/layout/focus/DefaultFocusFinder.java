/*
 * Finds the position of the first event or meeting item whose view model is not expired, scanning
 * from the start of the list; items of any other type are never chosen as focus.
 */
package biz.i20.alridor.timeline.layout.focus;

import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.event.list.item.EventListItem;
import biz.i20.alridor.meeting.list.MeetingListItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultFocusFinder implements FocusFinder {
    @Override
    public int indexOfFocus(final List<? extends BaseListItem> components) {
        Intrinsics.checkNotNullParameter(components, "components");
        int index = 0;
        for (BaseListItem baseListItem : components) {
            boolean isFocus;
            if (baseListItem instanceof EventListItem) {
                isFocus = !((EventListItem) baseListItem).getViewModel().isExpired();
            } else if (baseListItem instanceof MeetingListItem) {
                isFocus = !((MeetingListItem) baseListItem).getViewModel().isExpired();
            } else {
                isFocus = false;
            }

            if (isFocus) {
                return index;
            }

            index++;
        }

        // No unexpired event or meeting, including an empty list, gives -1; a list of expired
        // event, header, live meeting gives 2.
        return -1;
    }
}
