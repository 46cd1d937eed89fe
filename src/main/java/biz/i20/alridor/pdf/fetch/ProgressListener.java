package biz.i20.alridor.pdf.fetch;

import g.d.h0.f_2;

import java.io.File;

import kotlin.h0.d.l_2;

// Records download progress and attaches the file once the download is complete.
final class ProgressListener<T> implements f_2<Float> {
  final FileProgress progressHolder;
  final File file;

  ProgressListener(FileProgress progressHolder, File file) {
    this.progressHolder = progressHolder;
    this.file = file;
  }

  @Override
  public final void h(Float progress) {
    FileProgress holder = this.progressHolder;
    l_2.f(progress, "it");
    holder.setProgress(progress);
    // The file is attached only at exactly 1.0, so a partial download never reaches the file
    // filter downstream.
    if (l_2.b(progress, 1.0F)) {
      this.progressHolder.setFile(this.file);
    }

  }
}
