package biz.i20.alridor.access.section;

import g.d.h0.f_2;

import kotlin.h0.c.l_2;

// Forwards each received value to the wrapped Kotlin function.
final class ActionConsumer implements f_2 {
	private final l_2 action;

	ActionConsumer(l_2 action) {
		this.action = action;
	}

	@Override
	public final void h(Object p0) {
		Object t = p0;
		// The function's return value goes nowhere else; it runs only for its effects.
		kotlin.h0.d.l_2.f(this.action.l(t), "invoke(...)");
	}
}
