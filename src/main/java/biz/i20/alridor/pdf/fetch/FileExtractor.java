package biz.i20.alridor.pdf.fetch;

import g.d.h0.g_2;

import java.io.File;

import kotlin.h0.d.l_2;

final class FileExtractor<T, R> implements g_2<FileProgress, File> {
   public static final FileExtractor INSTANCE = new FileExtractor<>();

   @Override
   public final File f(FileProgress it) {
      l_2.g(it, "it");
      File file = it.getFile();
      // The non-null check holds because HasFileFilter runs first. Used without it, a null file
      // would throw here.
      l_2.e(file);
      return file;
   }

}
