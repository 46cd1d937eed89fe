/*
 * Wraps a Kotlin one-argument function as an RxJava consumer; QrAccessComponent uses it to pass
 * its log function references as error handlers.
 */
package biz.i20.alridor.ng.engine.component.access;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

// Adapts a Kotlin function to an Rx consumer.
final class FunctionConsumer
  implements Consumer
{
  private final Function1 function;
  
  FunctionConsumer(Function1 function)
  {
    this.function = function;
  }
  
  @Override
  public final void accept(Object value)
  {
    // Throws if the function returns null, so wrapped functions must return a value such as Unit.
    Intrinsics.checkNotNullExpressionValue(function.invoke(value), "invoke(...)");
  }
}
