/*
 * Binds a position, fixed at construction, to a click callback that receives it with the clicked
 * view.
 */
package biz.i20.alridor.listeners;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
  public interface Callback {
    void onItemClick(int position, View itemView);
  }

  final Callback listener;
  /**
   * Never updated, so a moved item needs a new listener.
   */
  final int position;

  public PositionClickListener(Callback listener, int position) {
    this.listener = listener;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    listener.onItemClick(position, v);
  }
}
