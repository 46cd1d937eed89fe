/*
 * Supplies the factory used by PdfFileCache.Companion. The shared INSTANCE builds a new
 * PdfFileCache from a DefaultSaasInstance, and a null instance fails the parameter check before
 * anything is constructed.
 */
package biz.i20.alridor.pdf.fetch;

import biz.i20.alridor.saas.DefaultSaasInstance;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

// Constructor reference that creates a PdfFileCache for an instance.
final class ConstructorRef extends TypedFunctionReference<PdfFileCache> implements Function1<DefaultSaasInstance, PdfFileCache> {
   public static final ConstructorRef INSTANCE = new ConstructorRef();

   ConstructorRef() {
      super(1, PdfFileCache.class, "<init>", "<init>(Lbiz/i20/alridor/saas/ZalveroInstance;)V", 0);
   }

   @Override
   public final PdfFileCache invoke(DefaultSaasInstance instance) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(instance, "instance");
      return new PdfFileCache(instance);
   }

}
