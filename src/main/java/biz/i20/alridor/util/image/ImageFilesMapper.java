/*
 * Rx mapper used by takePhoto that wraps the single captured File in a one-element
 * ImageFilesResult.
 */
package biz.i20.alridor.util.image;

import io.reactivex.functions.Function;

import java.io.File;

import kotlin.collections.CollectionsKt;

final class ImageFilesMapper<T, R> implements Function<File, ImageFilesResult> {
    public static final ImageFilesMapper INSTANCE = new ImageFilesMapper();

    ImageFilesMapper() {
    }

    @Override
    public final ImageFilesResult apply(File file) {
        return new ImageFilesResult(CollectionsKt.listOf(file));
    }
}
