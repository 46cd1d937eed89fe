package biz.i20.alridor.update.strategy;

import biz.i20.alridor.session.ActivityNavigator;
import biz.i20.alridor.feature.update.strategy.action.InstanceContentDiff;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Wraps ActivityNavigator as a one-argument function that applies a content diff to the open
 * screens.
 */
final class UpdateDiffFunction extends FunctionReferenceImpl implements Function1 {
  UpdateDiffFunction(ActivityNavigator navigator) {
    // The navigator passed here is stored as the bound receiver and read back as g in updateDiff.
    super(1, navigator, ActivityNavigator.class, "updateDiff", "updateDiff(Lbiz/i20/alridor/feature/softupdate/updateresolver/result/InstanceContentDiff;)V", 0);
  }

  @Override
  public Object invoke(Object diff) {
    this.updateDiff((InstanceContentDiff)diff);
    return Unit.INSTANCE;
  }

  public final void updateDiff(InstanceContentDiff diff) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(diff, "diff");
    ((ActivityNavigator)this.receiver).applyScreenDiff(diff);
  }
}
