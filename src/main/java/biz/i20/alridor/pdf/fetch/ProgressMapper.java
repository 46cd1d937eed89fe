package biz.i20.alridor.pdf.fetch;

import g.d.h0.g_2;

import kotlin.h0.d.l_2;

/**
 * Maps every progress value to the same shared holder, so each emission is the same mutable
 * object.
 */
final class ProgressMapper<T, R> implements g_2<Float, FileProgress> {
  final FileProgress progressHolder;

  ProgressMapper(FileProgress progressHolder) {
    this.progressHolder = progressHolder;
  }

  @Override
  public final FileProgress f(Float it) {
    l_2.g(it, "it");
    return this.progressHolder;
  }
}
