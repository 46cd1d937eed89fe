/*
 * RxJava Action that hides the progress bar; its shared INSTANCE runs when an action completes.
 */
package biz.i20.alridor.channel.button;

import biz.i20.alridor.util.ViewHelper;

final class HideProgressAction implements io.reactivex.functions.Action {
   public static final HideProgressAction INSTANCE = new HideProgressAction();

   @Override
   public final void run() {
      ViewHelper.Companion.hideProgressBar();
   }
}
