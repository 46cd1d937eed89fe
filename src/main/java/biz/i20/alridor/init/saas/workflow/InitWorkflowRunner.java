/*
 * Maps a nested workflow to the Completable from its init. It is used with flatMapCompletable, so
 * the outer init finishes only when the nested one does.
 */
package biz.i20.alridor.init.saas.workflow;

import io.reactivex.Completable;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class InitWorkflowRunner extends TypedFunctionReference<Completable>
    implements Function1<ZalveroInitWorkflow, Completable> {

  public static final InitWorkflowRunner INSTANCE = new InitWorkflowRunner();

  InitWorkflowRunner() {
    super(1, ZalveroInitWorkflow.class, "init",
            "init()Lio/reactivex/Completable;",
            0);
  }

  @Override
  public final Completable invoke(ZalveroInitWorkflow workflow) {
    return workflow.init();
  }
}
