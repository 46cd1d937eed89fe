/*
 * Kotlin function reference to the ImageFilesResult constructor. pickMultiple maps each picked
 * file list through it, so the result holds exactly that list.
 */
package biz.i20.alridor.util.image;

import java.io.File;
import java.util.List;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class ImageFilesWrapper extends TypedFunctionReference<ImageFilesResult> implements Function1<List<? extends File>, ImageFilesResult> {
    public static final ImageFilesWrapper INSTANCE = new ImageFilesWrapper();

    ImageFilesWrapper() {
        super(1, ImageFilesResult.class, "<init>", "<init>(Ljava/util/List;)V", 0);
    }

    @Override
    public final ImageFilesResult invoke(List<? extends File> list) {
        return new ImageFilesResult(list);
    }
}
