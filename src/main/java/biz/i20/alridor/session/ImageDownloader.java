/*
 * Manages the image cache of one app instance, using a folder from FileStore and the instance's
 * data store as the API. Callers fetch the image archive with getDownloadObservable and then pass
 * the response body to unzipImages, which empties the folder and writes every zip entry into it.
 * Lookups by filename or ImageType then read from that folder. Instances are obtained through
 * Companion, an AppInstanceCache built with ImageDownloaderConstructorRef.
 */
package biz.i20.alridor.session;

import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.saas.AppInstance;
import biz.i20.alridor.util.ImageType;
import biz.i20.alridor.util.cache2.AppInstanceCache;
import biz.i20.alridor.util.folders.FileStore;
import biz.i20.alridor.util.folders.ImageFolder;

import io.reactivex.Single;

import java.io.File;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kotlin.jvm.internal.DefaultConstructorMarker;

import okhttp3.ResponseBody;

public final class ImageDownloader {
    public static final Factory Companion = new Factory(null);
    private final ZalveroApiManager api;
    private final ImageFolder fileCache;

    /**
     * Builds ImageDownloaders through ImageDownloaderConstructorRef; the constructor that takes
     * the marker only delegates to the private one.
     */
    public static final class Factory extends AppInstanceCache<ImageDownloader> {
        private Factory() {
            super(ImageDownloaderConstructorRef.INSTANCE);
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    public ImageDownloader(AppInstance appInstance) {
        this.fileCache = FileStore.INSTANCE.forInstance(appInstance).getImageFolder();
        this.api = appInstance.getDataStore();
    }

    public final void clearCache() {
        this.fileCache.clear();
    }

    public final Single<retrofit2.Response<ResponseBody>> getDownloadObservable() {
        return this.api.getImages();
    }

    public final File getFile(String filename) {
        return this.fileCache.findImage(filename);
    }

    public final ImageFolder getFileCache() {
        return this.fileCache;
    }

    public final boolean isImageCached(ImageType image) {
        return isCached(image.getMachineName());
    }

    public final void unzipImages(ResponseBody responseBody) {
        try {
            InputStream stream = responseBody.byteStream();
            ZipInputStream zipStream = new ZipInputStream(stream);
            try {
                // The folder is emptied before the first entry is read, so it ends up holding only
                // this archive's entries; if extraction fails partway, it keeps only the entries
                // written so far.
                clearCache();
                while (true) {
                    ZipEntry nextEntry = zipStream.getNextEntry();
                    if (nextEntry == null) {
                        break;
                    }
                    timber.log.Timber.tag("ImageProcessor").d("Writing file " + nextEntry.getName() + " to disk");
                    File file = this.fileCache.extractEntry(nextEntry, zipStream);
                    timber.log.Timber.tag("ImageProcessor").d(nextEntry.getName() + " saved to " + file.getAbsolutePath());
                }
            } finally {
                // Runs on success and on failure; any exception, checked or not, then reaches the
                // outer catch and is rethrown unchanged.
                zipStream.close();
                stream.close();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final boolean isCached(String filename) {
        return this.fileCache.hasImage(filename);
    }
}
