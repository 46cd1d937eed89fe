package biz.i20.alridor.update.strategy;

import biz.i20.alridor.session.ActivityNavigator;
import biz.i20.alridor.feature.update.strategy.action.InstanceContentDiff;

import kotlin.a0;
import kotlin.h0.c.l_2;
import kotlin.h0.d.k_2;

/**
 * Wraps ActivityNavigator as a one-argument function that applies a content diff to the open
 * screens.
 */
final class UpdateDiffFunction extends k_2 implements l_2 {
  UpdateDiffFunction(ActivityNavigator navigator) {
    // The navigator passed here is stored as the bound receiver and read back as g in updateDiff.
    super(1, navigator, ActivityNavigator.class, "updateDiff", "updateDiff(Lbiz/i20/alridor/feature/softupdate/updateresolver/result/InstanceContentDiff;)V", 0);
  }

  @Override
  public Object l(Object p1) {
    this.updateDiff((InstanceContentDiff)p1);
    return a0.a;
  }

  public final void updateDiff(InstanceContentDiff p1) {
    kotlin.h0.d.l_2.g(p1, "p1");
    ((ActivityNavigator)this.g).applyScreenDiff(p1);
  }
}
