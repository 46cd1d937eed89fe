/*
 * One-argument function object that ignores its item and returns Unit; the dialog's constructor
 * installs it as onItemSelected until the builder replaces it.
 */
package biz.i20.alridor.ui.widget.bottommenu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DefaultItemSelected extends Lambda<Unit> implements Function1<BottomMenuItem, Unit> {
	public static final DefaultItemSelected INSTANCE = new DefaultItemSelected();

	DefaultItemSelected() {
		super(1);
	}

	public final void onSelect(BottomMenuItem it) {
	}

	@Override
	public Unit invoke(BottomMenuItem it) {
		onSelect(it);
		return Unit.INSTANCE;
	}
}
