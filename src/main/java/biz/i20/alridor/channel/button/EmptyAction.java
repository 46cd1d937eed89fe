/*
 * No-op completion callback for subscribe; completion work happens in doOnComplete.
 */
package biz.i20.alridor.channel.button;

final class EmptyAction implements io.reactivex.functions.Action {
   public static final EmptyAction INSTANCE = new EmptyAction();

   @Override
   public final void run() {
   }
}
