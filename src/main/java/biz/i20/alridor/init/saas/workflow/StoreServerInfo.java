package biz.i20.alridor.init.saas.workflow;

import biz.i20.alridor.saas.instance.ZalveroInstance;
import biz.i20.alridor.saas.SaasServerInfoStorage;

import io.reactivex.functions.Consumer;

/**
 * Saves the resolved instance's info as the current server, which later runs without a code reuse.
 */
final class StoreServerInfo<T> implements Consumer<ZalveroInstance> {

  public static final StoreServerInfo INSTANCE = new StoreServerInfo();

  @Override
  public final void accept(ZalveroInstance it) {
    SaasServerInfoStorage.instance.setCurrentServer(it.getInfo());
  }
}
