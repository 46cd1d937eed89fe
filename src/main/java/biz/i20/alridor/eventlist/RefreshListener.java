package biz.i20.alridor.eventlist;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Forwards each swipe-to-refresh gesture to the callback's c.
 */
final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
   private final kotlin.h0.c.a callback;

   RefreshListener(kotlin.h0.c.a callback) {
      this.callback = callback;
   }

   @Override
   public final void onRefresh() {
      this.callback.c();
   }
}
