/*
 * Forwards a swipe-to-refresh gesture to a callback tagged with the position given at
 * construction; the position never changes, so a moved item needs a new listener.
 */
package biz.i20.alridor.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class PositionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  public interface Callback {
    void onPositionRefresh(int position);
  }

  final Callback callback;
  final int position;

  public PositionRefreshListener(Callback callback, int position) {
    this.callback = callback;
    this.position = position;
  }

  // Called when a refresh is triggered
  @Override
  public void onRefresh() {
    callback.onPositionRefresh(position);
  }
}
