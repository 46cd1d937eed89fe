/*
 * One-argument no-op that returns Unit; the builder keeps it as onItemSelected until
 * setOnItemSelected replaces it.
 */
package biz.i20.alridor.ui.widget.bottommenu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DefaultOnItemSelected extends Lambda<Unit> implements Function1<BottomMenuItem, Unit> {
	public static final DefaultOnItemSelected INSTANCE = new DefaultOnItemSelected();

	DefaultOnItemSelected() {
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
