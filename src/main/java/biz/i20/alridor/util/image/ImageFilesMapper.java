package biz.i20.alridor.util.image;

import g.d.h0.g_2;

import java.io.File;

import kotlin.c0.o_2;

/**
 * Wraps a single file in a one-element ImageFilesResult.
 */
final class ImageFilesMapper<T, R> implements g_2<File, ImageFilesResult> {
    public static final ImageFilesMapper INSTANCE = new ImageFilesMapper();

    ImageFilesMapper() {
    }

    @Override
    public final ImageFilesResult f(File file) {
        return new ImageFilesResult(o_2.b(file));
    }
}
