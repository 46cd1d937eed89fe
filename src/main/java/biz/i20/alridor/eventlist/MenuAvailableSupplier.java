/*
 * A stateless supplier that reports whether the current Zalvero instance is localhost. invoke
 * boxes the answer as a Boolean so that SaasMenuScreen can hold it in a lazy value and read it
 * once.
 */
package biz.i20.alridor.eventlist;

import biz.i20.alridor.saas.ZalveroServerInfoStorage;

final class MenuAvailableSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public static final MenuAvailableSupplier INSTANCE = new MenuAvailableSupplier();

   MenuAvailableSupplier() {
      super(0);
   }

   public final boolean isZalveroMenuAvailable() {
      return ZalveroServerInfoStorage.instance.currentInstanceInfo().isLocalhost();
   }

   @Override
   public Object invoke() {
      return Boolean.valueOf(this.isZalveroMenuAvailable());
   }
}
