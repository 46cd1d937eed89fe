package biz.i20.alridor.chat.channel.poster;

import biz.i20.alridor.util.image.ImageFilesResult;
import biz.i20.alridor.util.image.PickResult;

import io.reactivex.functions.Function;

import java.io.File;

final class FileExtractor<T, R> implements Function<PickResult, File> {

    public final static FileExtractor INSTANCE = new FileExtractor();

    // Takes the file of an image result; any other result or a missing file fails.
    @Override
    public final File apply(PickResult it) {
        // Any result that is not an image result, such as a cancel, is treated as having no file.
        ImageFilesResult result = it instanceof ImageFilesResult ? (ImageFilesResult) it : null;
        File file = result != null ? result.getFirstFile() : null;
        if (file == null) {
            // Throwing here turns a missing file into a stream error rather than passing null
            // downstream.
            throw new NullPointerException();
        }
        return file;
    }
}
