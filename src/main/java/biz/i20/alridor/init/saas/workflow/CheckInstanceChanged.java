/*
 * Compares a newly resolved instance with the one captured before the lookup, and ends the current
 * session on any mismatch.
 */
package biz.i20.alridor.init.saas.workflow;

import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.saas.DefaultSaasInstance;
import biz.i20.alridor.saas.instance.ZalveroInstance;

import io.reactivex.functions.Consumer;

final class CheckInstanceChanged<T> implements Consumer<DefaultSaasInstance> {

  final DefaultSaasInstance instance;

  CheckInstanceChanged(DefaultSaasInstance instance) {
    this.instance = instance;
  }

  @Override
  public final void accept(DefaultSaasInstance it) {
    DefaultSaasInstance cachedInstance = instance;

    boolean isSame;
    if (cachedInstance != null) {
      ZalveroInstance cachedInfo = cachedInstance.getInfo();
      // A null cached instance or null cached info counts as a change. it.getInfo() must be
      // non-null or this throws. Example: cached id 7 and new id 9 give isSame false, so logout
      // runs.
      isSame = cachedInfo != null && cachedInfo.getId() == it.getInfo().getId();
    } else {
      isSame = false;
    }

    // another instance was selected, so the old session is dropped
    if (!isSame) {
      SessionManager.Companion.getOrCreate().logout();
    }
  }
}
