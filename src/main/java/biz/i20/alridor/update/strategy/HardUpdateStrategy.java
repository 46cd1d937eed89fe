/*
 * Applies every changed config in full through the shared store-and-relaunch path, without
 * comparing it to the previous instance.
 */
package biz.i20.alridor.update.strategy;

import biz.i20.alridor.settings.model.ConfigResponse;

public final class HardUpdateStrategy extends UpdateStrategy {
  @Override
  public io.reactivex.Completable applyInstance(ConfigResponse newInstance) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newInstance, "newInstance");
    return Companion.applyNewInstance(newInstance);
  }
}
