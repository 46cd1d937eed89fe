/*
 * Adapts a Kotlin one-argument function to an RxJava Function, so apply forwards each value to
 * invoke and returns its result.
 */
package biz.i20.alridor.poll.result;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class FunctionMapper implements Function {

	private final Function1 function;

	FunctionMapper(Function1 function) {
		this.function = function;
	}

	@Override
	public final Object apply(Object value) {
		return function.invoke(value);
	}
}
