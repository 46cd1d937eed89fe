/*
 * Zero-argument no-op that returns Unit; the builder has no setter for onCancel, so every dialog
 * it builds gets this instance.
 */
package biz.i20.alridor.ui.widget.bottommenu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultOnCancel extends Lambda<Unit> implements Function0<Unit> {
	public static final DefaultOnCancel INSTANCE = new DefaultOnCancel();

	DefaultOnCancel() {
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
