/*
 * PickResult that holds the picked files. getFirstFile returns the first file, or null when the
 * list is empty.
 */
package biz.i20.alridor.util.image;

import java.io.File;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ImageFilesResult extends PickResult {
    private final List<File> files;

    public ImageFilesResult(List<? extends File> files) {
        super(null);
        this.files = (List<File>) files;
    }

    public final List<File> getFiles() {
        return this.files;
    }

    public final File getFirstFile() {
        return CollectionsKt.firstOrNull(this.files);
    }
}
