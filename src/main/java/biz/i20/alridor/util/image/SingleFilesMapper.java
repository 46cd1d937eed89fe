/*
 * Rx mapper used by pickFromGallery that wraps the one chosen File in a one-element
 * ImageFilesResult.
 */
package biz.i20.alridor.util.image;

import io.reactivex.functions.Function;

import java.io.File;

import kotlin.collections.CollectionsKt;

final class SingleFilesMapper<T, R> implements Function<File, ImageFilesResult> {
    public static final SingleFilesMapper INSTANCE = new SingleFilesMapper();

    SingleFilesMapper() {
    }

    @Override
    public final ImageFilesResult apply(File file) {
        return new ImageFilesResult(CollectionsKt.listOf(file));
    }
}
