/*
 * Wraps a Kotlin one-argument function so RxJava can call it as a consumer; the function's return
 * value is checked and then discarded.
 */
package biz.i20.alridor.data.myschedule2.controller.alarm;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to an Rx consumer.
final class ActionConsumer
  implements Consumer
{
  private final Function1 function;
  
  ActionConsumer(Function1 function)
  {
    this.function = function;
  }
  
  @Override
  public final void accept(Object value)
  {
    // Throws if the wrapped function returns null, so it must return a value such as Unit.
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(function.invoke(value), "invoke(...)");
  }
}
