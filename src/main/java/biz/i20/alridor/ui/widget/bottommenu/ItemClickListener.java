/*
 * Handles a click on one menu row by marking the selection, running the selection callback and
 * then the item's action, and dismissing last. The flag is set before dismiss so onDismiss skips
 * onCancel.
 */
package biz.i20.alridor.ui.widget.bottommenu;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

final class ItemClickListener implements View.OnClickListener {
	final BottomMenuItem item;
	final BottomMenuDialog dialog;

	ItemClickListener(BottomMenuItem item, BottomMenuDialog dialog, LayoutInflater inflater, LinearLayout contentRoot) {
		this.item = item;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View it) {
		BottomMenuDialog.setSelectionMade(this.dialog, true);
		BottomMenuDialog.getOnItemSelected(this.dialog).invoke(this.item);
		this.item.performAction();
		this.dialog.dismiss();
	}
}
