/*
 * Zero-argument function object that does nothing and returns Unit; the dialog uses its shared
 * instance as onCancel until a callback is set.
 */
package biz.i20.alridor.ui.widget.bottommenu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultDialogOnCancel extends Lambda<Unit> implements Function0<Unit> {
	public static final DefaultDialogOnCancel INSTANCE = new DefaultDialogOnCancel();

	DefaultDialogOnCancel() {
		super(0);
	}

	public final void onCancel() {
	}

	@Override
	public Unit invoke() {
		onCancel();
		return Unit.INSTANCE;
	}
}
