/*
 * Forwards scroll positions from either a RecyclerView or a ScrollView to a ResponseListener, as
 * scroll events built by EventFactory and tagged with the fixed offset given at construction. Each
 * constructor stores only one of the two views, so only the callbacks that belong to that view can
 * read a non-null field.
 */
package biz.i20.alridor.sectionindex;

import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.api.ResponseListener;
import biz.i20.alridor.event.factory.EventFactory;
import android.graphics.Point;
import android.widget.ScrollView;
import biz.i20.alridor.ui.widget.observablescrollview.ScrollCallbacks;
import biz.i20.alridor.ui.widget.observablescrollview.ScrollState;

public class ScrollSyncListener extends RecyclerView.OnScrollListener implements ScrollCallbacks {
    private final ResponseListener listener;
    private final int offset;
    private RecyclerView recyclerView;
    private ScrollView scrollView;

    @Override
    public void onScrollStart() {
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Reads the offsets from the stored RecyclerView field rather than the callback argument,
        // so this path needs the RecyclerView constructor.
        Point offset = new Point(this.recyclerView.computeHorizontalScrollOffset(), this.recyclerView.computeVerticalScrollOffset());
        listener.onResponse(EventFactory.scrollEvent(this.offset, offset, dx, dy));
    }

    @Override
    public void onScrollStateChanged(ScrollState scrollState) {

    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // The horizontal position comes from the stored ScrollView and the vertical one from the
        // callback; this callback supplies no deltas, so zero is passed for both.
        Point offset = new Point(this.scrollView.getScrollX(), scrollY);

        listener.onResponse(EventFactory.scrollEvent(this.offset, offset, 0, 0));
    }

    public ScrollSyncListener(ResponseListener listener, int offset, RecyclerView recyclerView) {
        this.listener = listener;
        this.offset = offset;
        this.recyclerView = recyclerView;
    }

    public ScrollSyncListener(ResponseListener listener, int offset, ScrollView scrollView) {
        this.listener = listener;
        this.offset = offset;
        this.scrollView = scrollView;
    }
}
