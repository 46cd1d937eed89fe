/*
 * Maps a PickResult to ImageFilesResult by a plain cast; any other kind throws ClassCastException,
 * which RxJava turns into an error on the picker stream.
 */
package biz.i20.alridor.gallery.list;

import io.reactivex.functions.Function;
import biz.i20.alridor.util.image.ImageFilesResult;
import biz.i20.alridor.util.image.PickResult;

final class PickResultMapper<T, R> implements Function<PickResult, ImageFilesResult> {
    public static final PickResultMapper INSTANCE = new PickResultMapper<>();

    PickResultMapper() {
    }

    @Override
    public final ImageFilesResult apply(PickResult it) {
        return (ImageFilesResult) it;
    }
}
