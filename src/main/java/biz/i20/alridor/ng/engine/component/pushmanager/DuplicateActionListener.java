/*
 * Passes the clicked menu item's id, boxed as an Integer, to the action callback shared by all
 * push menu items.
 */
package biz.i20.alridor.ng.engine.component.pushmanager;

import android.view.MenuItem;

import kotlin.jvm.functions.Function1;

final class DuplicateActionListener implements MenuItem.OnMenuItemClickListener {
  final Function1 onActionClick;

  DuplicateActionListener(Function1 onActionClick) {
    this.onActionClick = onActionClick;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem it) {
    this.onActionClick.invoke(Integer.valueOf(it.getItemId()));
    // Returning true tells the menu the click is handled.
    return true;
  }
}
