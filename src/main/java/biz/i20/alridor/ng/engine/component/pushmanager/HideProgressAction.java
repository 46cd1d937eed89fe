/*
 * RxJava Action that hides the progress bar through ViewHelper; its single shared instance serves
 * as a doFinally hook.
 */
package biz.i20.alridor.ng.engine.component.pushmanager;

import biz.i20.alridor.util.ViewHelper;

import io.reactivex.functions.Action;

final class HideProgressAction implements Action {
  public static final HideProgressAction INSTANCE = new HideProgressAction();

  HideProgressAction() {
  }

  @Override
  public final void run() {
    ViewHelper.INSTANCE.hideProgressBar();
  }
}
