/*
 * Supplies the system clock in milliseconds. TrustedTime switches to it when the TrueTime read
 * times out.
 */
package biz.i20.alridor.session;

import java.util.concurrent.Callable;

final class SystemTimeCallable<V> implements Callable<Long> {
   public static final SystemTimeCallable INSTANCE = new SystemTimeCallable<>();

   @Override
   public final Long call() {
      return System.currentTimeMillis();
   }
}
