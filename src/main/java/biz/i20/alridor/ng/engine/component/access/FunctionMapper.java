package biz.i20.alridor.ng.engine.component.access;

import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Function;

// Adapts a Kotlin function to an Rx mapping function.
final class FunctionMapper
  implements Function
{
  private final Function1 function;
  
  FunctionMapper(Function1 function)
  {
    this.function = function;
  }
  
  @Override
  public final Object apply(Object value)
  {
    // Passes the value through the function and returns its result unchanged.
    return function.invoke(value);
  }
}
