/*
 * Completion action for the update check; completion needs no handling.
 */
package biz.i20.alridor.update;

import io.reactivex.functions.Action;

final class NoopAction implements Action {
   public static final NoopAction INSTANCE = new NoopAction();

    @Override
    public final void run() {
  }
}
