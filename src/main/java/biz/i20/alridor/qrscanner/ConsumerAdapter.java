package biz.i20.alridor.qrscanner;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to an Rx consumer.
final class ConsumerAdapter implements Consumer {
  private final Function1 function;

  ConsumerAdapter(final Function1 function) {
    this.function = function;
  }

  @Override
  public final void accept(final Object value) {
    // Whatever the wrapped function returns is dropped, since an Rx consumer returns nothing.
    function.invoke(value);
  }
}
