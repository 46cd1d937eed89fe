/*
 * Ignores the progress value and emits the shared holder, which ProgressListener has already
 * updated. Every emission of one download is therefore the same object.
 */
package biz.i20.alridor.pdf.fetch;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class ProgressMapper<T, R> implements Function<Float, FileProgress> {
  final FileProgress progressHolder;

  ProgressMapper(FileProgress progressHolder) {
    this.progressHolder = progressHolder;
  }

  @Override
  public final FileProgress apply(Float it) {
    Intrinsics.checkNotNullParameter(it, "it");
    return this.progressHolder;
  }
}
