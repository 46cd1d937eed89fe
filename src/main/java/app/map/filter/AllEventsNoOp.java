/*
 * A do-nothing one-argument function that takes a boxed boolean and returns Unit; its single
 * shared INSTANCE is FilterView's starting all-events listener.
 */
package app.map.filter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class AllEventsNoOp extends Lambda implements Function1 {
  public static final AllEventsNoOp INSTANCE;

  AllEventsNoOp() {
    // The Lambda base records an arity of one, matching Function1.
    super(1);
  }

  public final void accept(boolean checked) {
  }

  @Override
  public Object invoke(Object checked) {
    // Unboxing throws NullPointerException if checked is null.
    this.accept((Boolean)checked);
    return Unit.INSTANCE;
  }

  static {
    AllEventsNoOp noOp = new AllEventsNoOp();
    INSTANCE = noOp;
  }
}
