package biz.i20.alridor.util.image;

import java.io.File;
import java.util.List;

import kotlin.h0.c.l_2;
import kotlin.h0.d.k_2;

/**
 * Acts as a function reference to the ImageFilesResult constructor that takes a list.
 */
final class ImageFilesWrapper extends k_2 implements l_2<List<? extends File>, ImageFilesResult> {
    public static final ImageFilesWrapper INSTANCE = new ImageFilesWrapper();

    ImageFilesWrapper() {
        super(1, ImageFilesResult.class, "<init>", "<init>(Ljava/util/List;)V", 0);
    }

    @Override
    public final ImageFilesResult l(List<? extends File> list) {
        return new ImageFilesResult(list);
    }
}
