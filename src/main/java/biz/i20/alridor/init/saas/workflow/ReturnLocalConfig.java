/*
 * Map step that discards the fetched config and passes on the bundled one, which the earlier merge
 * step has already updated in place.
 */
package biz.i20.alridor.init.saas.workflow;

import biz.i20.alridor.settings.model.ConfigResponse;

import io.reactivex.functions.Function;

final class ReturnLocalConfig<T, R> implements Function<ConfigResponse, ConfigResponse> {

  final ConfigResponse localConfig;

  ReturnLocalConfig(ConfigResponse localConfig) {
    this.localConfig = localConfig;
  }

  @Override
  public final ConfigResponse apply(ConfigResponse it) {
    return localConfig;
  }
}
