package biz.i20.alridor.pdf.fetch;

import biz.i20.alridor.saas.ZalveroInstance;

import kotlin.h0.c.l_2;
import kotlin.h0.d.k_2;

// Constructor reference that creates a PdfFileCache for an instance.
final class ConstructorRef extends k_2 implements l_2<ZalveroInstance, PdfFileCache> {
   public static final ConstructorRef INSTANCE = new ConstructorRef();

   ConstructorRef() {
      super(1, PdfFileCache.class, "<init>", "<init>(Lbiz/i20/alridor/saas/ZalveroInstance;)V", 0);
   }

   @Override
   public final PdfFileCache l(ZalveroInstance p1) {
      kotlin.h0.d.l_2.g(p1, "p1");
      return new PdfFileCache(p1);
   }

}
