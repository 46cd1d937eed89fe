/*
 * Success handler for the unregister Single; it discards the Boolean it receives.
 */
package biz.i20.alridor.event.list.item;

import io.reactivex.functions.Consumer;

final class UnregisterResultConsumer<T> implements Consumer<Boolean> {
   public static final UnregisterResultConsumer INSTANCE = new UnregisterResultConsumer();

   UnregisterResultConsumer() {
   }

   @Override
   public final void accept(Boolean result) {
   }
}
