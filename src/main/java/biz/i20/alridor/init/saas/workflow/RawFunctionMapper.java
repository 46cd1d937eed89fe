/*
 * Raw-typed adapter that lets a Kotlin one-argument function serve as an Rx map function; nothing
 * checks the types, so a mismatched input fails inside the function.
 */
package biz.i20.alridor.init.saas.workflow;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class RawFunctionMapper implements Function {

  private final Function1 function;

  RawFunctionMapper(Function1 function) {
    this.function = function;
  }

  @Override
  public final Object apply(Object value) {
    return function.invoke(value);
  }
}
