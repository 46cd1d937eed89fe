/*
 * Error step that clears the endpoint on the bundled config, so the configuration that recovery
 * later returns carries no endpoint from the failed sync.
 */
package biz.i20.alridor.init.saas.workflow;

import biz.i20.alridor.settings.model.ConfigResponse;

import io.reactivex.functions.Consumer;

final class ResetConfigOnError<T> implements Consumer<Throwable> {

  final ConfigResponse localConfig;

  ResetConfigOnError(ConfigResponse localConfig) {
    this.localConfig = localConfig;
  }

  @Override
  public final void accept(Throwable it) {
    SaasInitWorkflow.companion.clearEndpoint(localConfig);
  }
}
