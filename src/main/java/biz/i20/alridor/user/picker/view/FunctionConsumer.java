/*
 * Adapts a Kotlin Function1 to an RxJava Consumer so UserRelTypePicker can subscribe with lambdas;
 * the return value is dropped.
 */
package biz.i20.alridor.user.picker.view;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class FunctionConsumer
  implements Consumer
{
  private final Function1 action;
  
  FunctionConsumer(Function1 action)
  {
    this.action = action;
  }
  
  @Override
  public final void accept(Object value)
  {
    action.invoke(value);
  }
}
