/*
 * Adapts a Kotlin no-argument function to SwipeRefreshLayout's refresh callback: each refresh
 * calls the function and ignores its result.
 */
package biz.i20.alridor.eventlist;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
   private final kotlin.jvm.functions.Function0 callback;

   RefreshListener(kotlin.jvm.functions.Function0 callback) {
      this.callback = callback;
   }

   @Override
   public final void onRefresh() {
      this.callback.invoke();
   }
}
