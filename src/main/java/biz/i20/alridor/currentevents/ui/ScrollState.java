/*
 * Holds a scroll position, exposing its content offset, which in turn exposes an integer offset
 * through getOffset.
 */
package biz.i20.alridor.currentevents.ui;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollState {
    private final Offset contentOffset;

    public ScrollState(int firstVisibleItemIndex, Offset contentOffset, int scrollX, int scrollY) {
        // A null contentOffset is rejected here, so getContentOffset never returns null.
        Intrinsics.checkNotNullParameter(contentOffset, "contentOffset");
        this.contentOffset = contentOffset;
    }

    public final Offset getContentOffset() {
        return contentOffset;
    }

    public static final class Offset {
        private int offset;

        public Offset(int index, int offset) {
            this.offset = offset;
        }

        public final int getOffset() {
            return offset;
        }
    }
}
