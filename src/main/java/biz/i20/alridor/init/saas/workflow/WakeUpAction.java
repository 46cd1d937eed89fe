/*
 * Completion action that resumes the shared session once initialisation has finished; it is
 * stateless, so one shared instance is used.
 */
package biz.i20.alridor.init.saas.workflow;

import biz.i20.alridor.session.SessionManager;

import io.reactivex.functions.Action;

final class WakeUpAction implements Action {

  public static final WakeUpAction INSTANCE = new WakeUpAction();

  @Override
  public final void run() {
    SessionManager.Companion.getOrCreate().resume();
  }
}
