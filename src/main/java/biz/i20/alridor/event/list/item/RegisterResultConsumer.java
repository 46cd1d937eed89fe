/*
 * Success handler for the register Single; it ignores the Boolean it receives.
 */
package biz.i20.alridor.event.list.item;

import io.reactivex.functions.Consumer;

final class RegisterResultConsumer<T> implements Consumer<Boolean> {
   public static final RegisterResultConsumer INSTANCE = new RegisterResultConsumer();

   RegisterResultConsumer() {
   }

   @Override
   public final void accept(Boolean result) {
   }
}
