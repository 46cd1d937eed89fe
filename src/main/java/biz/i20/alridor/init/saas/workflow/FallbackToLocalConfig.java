/*
 * Error-recovery step that ignores the failure and yields the bundled configuration given at
 * construction, so the config Single succeeds instead of failing.
 */
package biz.i20.alridor.init.saas.workflow;

import biz.i20.alridor.settings.model.ConfigResponse;

import io.reactivex.functions.Function;

final class FallbackToLocalConfig<T, R> implements Function<Throwable, ConfigResponse> {

  final ConfigResponse localConfig;

  FallbackToLocalConfig(ConfigResponse localConfig) {
    this.localConfig = localConfig;
  }

  @Override
  public final ConfigResponse apply(Throwable it) {
    return localConfig;
  }
}
