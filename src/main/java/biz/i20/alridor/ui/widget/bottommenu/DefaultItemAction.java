/*
 * One-argument function object that ignores the item it gets and returns Unit; BottomMenuItem uses
 * it as the action when mask bit 16 is set.
 */
package biz.i20.alridor.ui.widget.bottommenu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DefaultItemAction extends Lambda<Unit> implements Function1<BottomMenuItem, Unit> {
	public static final DefaultItemAction INSTANCE = new DefaultItemAction();

	DefaultItemAction() {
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
