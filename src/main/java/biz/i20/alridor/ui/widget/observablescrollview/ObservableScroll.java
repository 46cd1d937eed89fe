package biz.i20.alridor.ui.widget.observablescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that reports its vertical scroll, drag start and drag direction to ScrollCallbacks.
 */
public class ObservableScroll extends ScrollView {
    private ScrollCallbacks callbacks;
    private boolean firstScroll;
    private boolean dragging;
    private int downScrollY;

    public ObservableScroll(Context context) {
        super(context);
    }

    public ObservableScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollCallbacks(ScrollCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callbacks == null) return;
        callbacks.onScrollChanged(t, firstScroll, dragging);
        firstScroll = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                firstScroll = dragging = true;
                downScrollY = getScrollY();
                if (callbacks != null) callbacks.onScrollStart();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                int y = getScrollY();
                if (callbacks != null)
                    callbacks.onScrollStateChanged(y > downScrollY ? ScrollState.UP : y < downScrollY ? ScrollState.DOWN : ScrollState.STOP);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
