/*
 * Shows a vertical list of menu rows in a bottom sheet, with an optional title row above them. The
 * builder sets the items and both callbacks, and the title arrives through the arguments. Each
 * row's click listener marks a selection, calls onItemSelected and the item's action, then
 * dismisses. onDismiss calls onCancel only when no selection was marked, so closing without
 * choosing counts as a cancel.
 */
package biz.i20.alridor.ui.widget.bottommenu;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.ItemBottomMenuBinding;
import biz.i20.alridor.binding.TextBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class BottomMenuDialog extends BottomSheetDialogFragment {
	public static final Companion COMPANION = new Companion((DefaultConstructorMarker) null);
	private HashMap viewCache;
	private List<BottomMenuItem> menuItems;
	private Function0<Unit> onCancel;
	private Function1<? super BottomMenuItem, Unit> onItemSelected;
	/**
	 * Stays false until a row is clicked; onDismiss reads it to tell a choice from a cancel.
	 */
	private boolean selectionMade;

	public BottomMenuDialog() {
		this.menuItems = new ArrayList<>();
		this.onItemSelected = DefaultItemSelected.INSTANCE;
		this.onCancel = DefaultDialogOnCancel.INSTANCE;
	}

	public static final Function1<? super BottomMenuItem, Unit> getOnItemSelected(BottomMenuDialog dialog) {
		return dialog.onItemSelected;
	}

	public static final void setSelectionMade(BottomMenuDialog dialog, boolean selectionMade) {
		dialog.selectionMade = selectionMade;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		this.clearViewCache();
	}

	public void clearViewCache() {
		HashMap cache = this.viewCache;
		if (cache != null) {
			cache.clear();
		}
	}

	public final void setMenuItems(List<BottomMenuItem> items) {
		this.menuItems = items;
	}

	public final void setOnCancel(Function0<Unit> onCancel) {
		this.onCancel = onCancel;
	}

	public final void setOnItemSelected(Function1<? super BottomMenuItem, Unit> consumer) {
		this.onItemSelected = consumer;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// Example: the sheet is swiped away without touching a row, so the flag is still false and
		// onCancel runs; after a row click it is true and onCancel is skipped.
		if (!this.selectionMade) {
			onCancel.invoke();
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle arguments = this.getArguments();
		Context context = this.getContext();
		// Throws NullPointerException when the fragment has no context.
		Objects.requireNonNull(context);
		NestedScrollView nestedScrollView = new NestedScrollView(context);

		Context layoutContext = this.getContext();
		LinearLayout contentRoot = new LinearLayout(layoutContext);
		// 1 is the vertical orientation, so the title and rows stack from top to bottom.
		contentRoot.setOrientation(1);
		nestedScrollView.addView(contentRoot);
		// Rows are built only when arguments exist; the builder always sets them, even when the
		// title is null.
		if (arguments != null) {
			String title = arguments.getString("ARGUMENT_MENU_TITLE");
			// A missing title becomes empty, and a blank title adds no title row.
			if (title == null) {
				title = "";
			}

			if (!StringsKt.isBlank(title)) {
				TextBinding titleBinding = (TextBinding) DataBindingUtil.inflate(inflater, LayoutIds.bottom_popup_title, contentRoot, false);
				titleBinding.setText(title);
				contentRoot.addView(titleBinding.getRoot());
			}

			Iterator<BottomMenuItem> iterator = this.menuItems.iterator();

			while (iterator.hasNext()) {
				BottomMenuItem item = iterator.next();
				ItemBottomMenuBinding bottomMenuBinding = (ItemBottomMenuBinding) DataBindingUtil.inflate(inflater, LayoutIds.item_bottom_menu, contentRoot, false);
				Integer resId = item.getIconRes();
				// A null icon resource is passed on as 0.
				bottomMenuBinding.setPosition(resId != null ? resId : 0);
				resId = item.getTitleRes();
				// Uses the string resource only when titleRes is neither null nor 0; example: a
				// titleRes of null or 0 falls back to the plain title, which may itself be null.
				bottomMenuBinding.setTitle((resId == null || resId != 0) && resId != null ? this.getString(resId) : item.getTitle());
				bottomMenuBinding.setClickListener(new ItemClickListener(item, this, inflater, contentRoot));
				contentRoot.addView(bottomMenuBinding.getRoot());
			}
		}

		return nestedScrollView;
	}

	public static final class Companion {
		public final BottomMenuBuilder createBuilder() {
			return new BottomMenuBuilder();
		}

		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
