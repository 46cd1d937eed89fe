/*
 * RxJava mapping function that turns each UserStatus into Unit after a null check, so
 * createRefreshSignal can treat status changes as plain refresh ticks.
 */
package biz.i20.alridor.collection.list;

import biz.i20.alridor.session.UserManager;

import io.reactivex.functions.Function;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

final class NoOpConsumer<T, R> implements Function {
	public static final NoOpConsumer INSTANCE = new NoOpConsumer();

	public final void consume(UserManager.UserStatus it) {
		Intrinsics.checkNotNullParameter(it, "it");
	}

	@Override
	public Object apply(Object obj) {
		// Any value that is not a UserStatus fails here with a ClassCastException.
		consume((UserManager.UserStatus) obj);
		return Unit.INSTANCE;
	}
}
