/*
 * Function1 that accepts any value, does nothing with it and returns Unit; SingleChoiceViewModel
 * uses its INSTANCE when no listener is given.
 */
package biz.i20.alridor.multichoice;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// $FF: synthetic class
final class NoOpSelectListener extends Lambda implements Function1 {

   public static final NoOpSelectListener INSTANCE = new NoOpSelectListener();


   NoOpSelectListener() {
      super(1);
   }

   public final void ignore(Object value) {
   }

   @Override
   public Object invoke(Object value) {
      this.ignore(value);
      return Unit.INSTANCE;
   }
}
