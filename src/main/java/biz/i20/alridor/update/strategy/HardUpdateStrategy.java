package biz.i20.alridor.update.strategy;

import biz.i20.alridor.settings.model.ConfigResponse;

public final class HardUpdateStrategy extends UpdateStrategy {
  @Override
  public g.d.b applyInstance(ConfigResponse newInstance) {
    kotlin.h0.d.l_2.g(newInstance, "newInstance");
    return Companion.applyNewInstance(newInstance);
  }
}
