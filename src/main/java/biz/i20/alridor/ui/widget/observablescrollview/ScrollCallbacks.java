package biz.i20.alridor.ui.widget.observablescrollview;

/**
 * Receives the scroll events of a scrolling view (ScrollSyncListener implements it for lists).
 */
public interface ScrollCallbacks {
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    void onScrollStart();

    void onScrollStateChanged(ScrollState scrollState);
}
