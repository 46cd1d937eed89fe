/*
 * Immutable menu entry with an optional icon resource, a title given as a resource or a plain
 * string, a tag and an action. performAction passes the item itself to its action, which the
 * dialog runs after its selection callback.
 */
package biz.i20.alridor.ui.widget.bottommenu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BottomMenuItem {
	private final Integer iconRes;
	private final Integer titleRes;
	private final String title;
	private final Object tag;
	private final Function1<BottomMenuItem, Unit> action;

	public BottomMenuItem(Integer iconRes, Integer titleRes, String title, Object tag, Function1<? super BottomMenuItem, Unit> action) {
		this.iconRes = iconRes;
		this.titleRes = titleRes;
		this.title = title;
		this.tag = tag;
		this.action = (Function1<BottomMenuItem, Unit>) action;
	}

	public BottomMenuItem() {
		// Mask 31 sets all five bits, so every field is null and the action is the no-op default.
		this(null, null, null, null, null, 31, null);
	}

	// Overload that applies default values for the arguments selected by the mask.
	public BottomMenuItem(Integer iconRes, Integer titleRes, String title, Object tag, Function1<? super BottomMenuItem, Unit> action, int mask, DefaultConstructorMarker marker) {
		// Bits 1, 2, 4, 8 and 16 reset iconRes, titleRes, title, tag and action in turn; example:
		// mask 5 nulls iconRes and title and keeps the rest.
		this((mask & 1) != 0 ? null : iconRes, (mask & 2) != 0 ? null : titleRes, (mask & 4) != 0 ? null : title, (mask & 8) != 0 ? null : tag, (mask & 16) != 0 ? (Function1<? super BottomMenuItem, Unit>) DefaultItemAction.INSTANCE : action);
	}

	public final void performAction() {
		this.action.invoke(this);
	}

	public final Function1<BottomMenuItem, Unit> getAction() {
		return this.action;
	}

	public final Integer getIconRes() {
		return this.iconRes;
	}

	public final Object getTag() {
		return this.tag;
	}

	public final String getTitle() {
		return this.title;
	}

	public final Integer getTitleRes() {
		return this.titleRes;
	}
}
