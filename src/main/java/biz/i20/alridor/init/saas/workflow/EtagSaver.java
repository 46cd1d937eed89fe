/*
 * Success step that hands the whole Retrofit response to the API manager's saveEtag, not just its
 * body.
 */
package biz.i20.alridor.init.saas.workflow;

import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.settings.model.ConfigResponse;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

final class EtagSaver<T> implements Consumer<Response<ConfigResponse>> {

  final ZalveroApiManager apiManager;

  EtagSaver(ZalveroApiManager apiManager) {
    this.apiManager = apiManager;
  }

  @Override
  public final void accept(Response<ConfigResponse> it) {
    apiManager.saveEtag(it);
  }
}
