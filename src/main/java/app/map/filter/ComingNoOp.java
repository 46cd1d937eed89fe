package app.map.filter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shared default for comingListener; it ignores the value.
 */
final class ComingNoOp extends Lambda implements Function1 {
  public static final ComingNoOp INSTANCE;

  ComingNoOp() {
    super(1);
  }

  public final void accept(boolean checked) {
  }

  @Override
  public Object invoke(Object p1) {
    // Unboxing throws NullPointerException if p1 is null.
    this.accept((Boolean)p1);
    return Unit.INSTANCE;
  }

  static {
    ComingNoOp noOp = new ComingNoOp();
    INSTANCE = noOp;
  }
}
