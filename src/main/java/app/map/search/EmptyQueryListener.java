/*
 * Shared no-op query callback that casts its argument to CharSequence, ignores it and returns
 * Unit; it is the default until a real listener is set.
 */
package app.map.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class EmptyQueryListener extends Lambda implements Function1 {
  public static final EmptyQueryListener INSTANCE = new EmptyQueryListener();

  EmptyQueryListener() {
    super(1);
  }

  public final void onQuery(CharSequence it) {
  }

  @Override
  public Object invoke(Object o) {
    this.onQuery((CharSequence) o);
    return Unit.INSTANCE;
  }
}
