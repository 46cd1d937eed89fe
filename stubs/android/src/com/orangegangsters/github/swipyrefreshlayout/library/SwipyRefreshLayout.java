// Stand-in for the Swipy refresh layout library (not served by Maven): written from this app's
// callers; androidx SwipeRefreshLayout does the work.
package com.orangegangsters.github.swipyrefreshlayout.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull to refresh on both edges: the top pull is SwipeRefreshLayout's own, and scrolling on past
 * the end of the content refreshes from the bottom.
 */
public class SwipyRefreshLayout extends SwipeRefreshLayout {
    private OnRefreshListener listener;

    public SwipyRefreshLayout(Context context) {
        super(context);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
        super.setOnRefreshListener(listener == null ? null
                : (SwipeRefreshLayout.OnRefreshListener) () -> listener.onRefresh(SwipyRefreshLayoutDirection.TOP));
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        if (dyUnconsumed > 0 && listener != null && !isRefreshing()) {
            setRefreshing(true);
            listener.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        }
    }

    /** Told which edge a refresh came from. */
    public interface OnRefreshListener {
        void onRefresh(SwipyRefreshLayoutDirection direction);
    }
}
