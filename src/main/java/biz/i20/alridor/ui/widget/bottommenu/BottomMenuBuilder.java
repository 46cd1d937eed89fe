/*
 * Collects a title, menu items and a selection callback, then turns them into a bottom sheet menu
 * dialog. Setters return the builder so calls can be chained. Each show builds a fresh dialog and
 * displays it through the given fragment manager. Until set, the title is null and both callbacks
 * are no-op defaults.
 */
package biz.i20.alridor.ui.widget.bottommenu;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BottomMenuBuilder {
	private final ArrayList<BottomMenuItem> menuItems = new ArrayList<>();
	private Function0<Unit> onCancel = DefaultOnCancel.INSTANCE;

	private Function1<? super BottomMenuItem, Unit> onItemSelected = DefaultOnItemSelected.INSTANCE;
	private String title;

	public final BottomMenuDialog build() {
		BottomMenuDialog dialog = new BottomMenuDialog();
		Bundle arguments = new Bundle();
		// Only the title travels in the arguments Bundle; the dialog reads it back under this key
		// when it creates its view.
		arguments.putString("ARGUMENT_MENU_TITLE", this.title);
		dialog.setArguments(arguments);
		dialog.setOnItemSelected(this.onItemSelected);
		dialog.setMenuItems(this.menuItems);
		dialog.setOnCancel(this.onCancel);
		return dialog;
	}

	// Uses a null tag when bit 2 of the mask is set.
	public static void showDefault(BottomMenuBuilder builder, FragmentManager fm, String tag, int mask, Object marker) {
		// Example: a mask of 2 or 3 turns any given tag into null, while 0 or 1 keeps it.
		if ((mask & 2) != 0) {
			tag = null;
		}

		builder.show(fm, tag);
	}

	public final void show(FragmentManager fm, String tag) {
		this.build().show(fm, tag);
	}

	public final BottomMenuBuilder addMenuItems(Collection<BottomMenuItem> bottomMenuItems) {
		this.menuItems.addAll(bottomMenuItems);
		return this;
	}

	public final BottomMenuBuilder setOnItemSelected(Function1<? super BottomMenuItem, Unit> onItemSelectAction) {
		this.onItemSelected = onItemSelectAction;
		return this;
	}

	public final BottomMenuBuilder setTitle(String title) {
		this.title = title;
		return this;
	}
}
