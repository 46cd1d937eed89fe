/*
 * Unwraps the File from a FileProgress. It runs after HasFileFilter in PdfComponent's chain, so a
 * null file throws here rather than passing through.
 */
package biz.i20.alridor.pdf.fetch;

import io.reactivex.functions.Function;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

final class FileExtractor<T, R> implements Function<FileProgress, File> {
   public static final FileExtractor INSTANCE = new FileExtractor<>();

   @Override
   public final File apply(FileProgress it) {
      Intrinsics.checkNotNullParameter(it, "it");
      File file = it.getFile();
      Intrinsics.checkNotNull(file);
      return file;
   }

}
