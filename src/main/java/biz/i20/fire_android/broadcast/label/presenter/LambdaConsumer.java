/*
 * Lets a Kotlin one-argument function serve as an Rx Consumer: accept calls invoke and requires a
 * non-null result.
 */
package biz.i20.fire_android.broadcast.label.presenter;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** Adapts a Kotlin function to an Rx consumer. */
final class LambdaConsumer implements Consumer {
  private final Function1 function;

  LambdaConsumer(Function1 function) {
    this.function = function;
  }

  @Override
  public final void accept(Object value) {
    Object result = this.function.invoke(value);
    // Functions that return Unit.INSTANCE always pass this check; a null result throws here.
    Intrinsics.checkNotNullExpressionValue(result, "invoke(...)");
  }
}
