package biz.i20.alridor.access.section;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

// Forwards each received value to the wrapped Kotlin function.
final class ActionConsumer implements Consumer {
	private final Function1 action;

	ActionConsumer(Function1 action) {
		this.action = action;
	}

	@Override
	public final void accept(Object value) {
		// The function's return value goes nowhere else; it runs only for its effects.
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.action.invoke(value), "invoke(...)");
	}
}
