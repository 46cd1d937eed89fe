/*
 * Success step that merges a freshly fetched remote config into the bundled one through
 * applyConfig; the bundled object is changed in place, not replaced.
 */
package biz.i20.alridor.init.saas.workflow;

import biz.i20.alridor.settings.model.ConfigResponse;

import io.reactivex.functions.Consumer;

final class MergeRemoteConfig<T> implements Consumer<ConfigResponse> {

  final ConfigResponse localConfig;

  MergeRemoteConfig(ConfigResponse localConfig) {
    this.localConfig = localConfig;
  }

  @Override
  public final void accept(ConfigResponse it) {
    SaasInitWorkflow.companion.applyConfig(localConfig, it);
  }
}
