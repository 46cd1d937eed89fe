/*
 * Menu click listener that hands the clicked item's id, boxed as an Integer, to a shared action
 * callback.
 */
package biz.i20.alridor.ng.engine.component.pushmanager;

import android.view.MenuItem;

import kotlin.jvm.functions.Function1;

final class DeleteActionListener implements MenuItem.OnMenuItemClickListener {
  final Function1 onActionClick;

  DeleteActionListener(Function1 onActionClick) {
    this.onActionClick = onActionClick;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem it) {
    this.onActionClick.invoke(Integer.valueOf(it.getItemId()));
    // True marks the click as consumed.
    return true;
  }
}
