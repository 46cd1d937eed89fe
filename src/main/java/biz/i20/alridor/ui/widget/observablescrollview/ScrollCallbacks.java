package biz.i20.alridor.ui.widget.observablescrollview;

/**
 * Receives the scroll events of an ObservableScroll.
 */
public interface ScrollCallbacks {
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    void onScrollStart();

    void onScrollStateChanged(ScrollState scrollState);
}
