/*
 * A one-argument function that unboxes the checked flag, does nothing with it and returns Unit;
 * FilterView starts with the shared INSTANCE as its favorite listener.
 */
package app.map.filter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FavoriteNoOp extends Lambda implements Function1 {
  public static final FavoriteNoOp INSTANCE;

  FavoriteNoOp() {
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
    FavoriteNoOp noOp = new FavoriteNoOp();
    INSTANCE = noOp;
  }
}
