package app.map.view;

import kotlin.a0;
import kotlin.h0.c.l_2;
import kotlin.h0.d.k_2;

/**
 * Single shared function that sends a throwable on to q.a.a.d.
 */
final class ErrorLogger extends k_2 implements l_2 {
   public static final ErrorLogger INSTANCE = new ErrorLogger();

   ErrorLogger() {
      super(1, q.a.a.class, "e", "e(Ljava/lang/Throwable;)V", 0);
   }

   @Override
   public Object l(Object value) {
      this.logError((Throwable) value);
      return a0.a;
   }

   public final void logError(Throwable p1) {
      q.a.a.d(p1);
   }
}
