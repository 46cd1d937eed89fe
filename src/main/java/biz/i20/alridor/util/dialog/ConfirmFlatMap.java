/*
 * Turns the confirmation answer into the follow-up work: true runs the given Single as a Maybe,
 * false ends empty without subscribing to it.
 */
package biz.i20.alridor.util.dialog;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;

final class ConfirmFlatMap<T> implements Function<Boolean, MaybeSource<? extends T>> {
	private final Single<T> action;

	ConfirmFlatMap(Single<T> action) {
		this.action = action;
	}

	@Override
	public MaybeSource<? extends T> apply(Boolean confirmed) {
		return confirmed ? action.toMaybe() : Maybe.<T>empty();
	}
}
