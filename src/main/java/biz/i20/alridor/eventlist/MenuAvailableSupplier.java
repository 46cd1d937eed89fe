package biz.i20.alridor.eventlist;

import biz.i20.alridor.saas.ZalveroServerInfoStorage;

final class MenuAvailableSupplier extends kotlin.h0.d.m_2 implements kotlin.h0.c.a {
   public static final MenuAvailableSupplier INSTANCE = new MenuAvailableSupplier();

   MenuAvailableSupplier() {
      super(0);
   }

   public final boolean isZalveroMenuAvailable() {
      // True only when the current instance reports isLocalhost.
      return ZalveroServerInfoStorage.instance.currentInstanceInfo().isLocalhost();
   }

   @Override
   public Object c() {
      return Boolean.valueOf(this.isZalveroMenuAvailable());
   }
}
