package biz.i20.alridor.pdf.fetch;

import g.d.h0.h_2;

import kotlin.h0.d.l_2;

/**
 * Passes only progress items that already have a file attached.
 */
final class HasFileFilter<T> implements h_2<FileProgress> {
   public static final HasFileFilter INSTANCE = new HasFileFilter<>();

   @Override
   public final boolean b(FileProgress it) {
      l_2.g(it, "it");
      return it.getFile() != null;
   }
}
