/*
 * Lets only finished results through: a FileProgress passes once its file is set. ProgressListener
 * sets it at progress 1, and cache hits carry it from the start.
 */
package biz.i20.alridor.pdf.fetch;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class HasFileFilter<T> implements Predicate<FileProgress> {
   public static final HasFileFilter INSTANCE = new HasFileFilter<>();

   @Override
   public final boolean test(FileProgress it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return it.getFile() != null;
   }
}
