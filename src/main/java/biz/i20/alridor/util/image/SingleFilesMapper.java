package biz.i20.alridor.util.image;

import g.d.h0.g_2;

import java.io.File;

import kotlin.c0.o_2;

/**
 * Wraps a single gallery file in a one-element ImageFilesResult.
 */
final class SingleFilesMapper<T, R> implements g_2<File, ImageFilesResult> {
    public static final SingleFilesMapper INSTANCE = new SingleFilesMapper();

    SingleFilesMapper() {
    }

    @Override
    public final ImageFilesResult f(File file) {
        return new ImageFilesResult(o_2.b(file));
    }
}
