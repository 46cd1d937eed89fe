/*
 * Runs as download's doOnNext step before ProgressMapper emits the same holder, so subscribers see
 * the value just recorded.
 */
package biz.i20.alridor.pdf.fetch;

import io.reactivex.functions.Consumer;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

// Records download progress and attaches the file once the download is complete.
final class ProgressListener<T> implements Consumer<Float> {
  final FileProgress progressHolder;
  final File file;

  ProgressListener(FileProgress progressHolder, File file) {
    this.progressHolder = progressHolder;
    this.file = file;
  }

  @Override
  public final void accept(Float progress) {
    FileProgress holder = this.progressHolder;
    Intrinsics.checkNotNullExpressionValue(progress, "it");
    holder.setProgress(progress);
    // Uses exact equality: a last reported value of 0.999 leaves the file null, and HasFileFilter
    // keeps rejecting the holder.
    if (Intrinsics.areEqual(progress, 1.0F)) {
      this.progressHolder.setFile(this.file);
    }

  }
}
