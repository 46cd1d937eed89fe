/*
 * Supplies a new file-backed marker storage under a "markers" folder each time it is invoked. File
 * names come from a marker key's image id and colour, with "_small" added for the small variant
 * and fixed names for the default pair, and every path ends in ".png". The save methods write the
 * bitmap as PNG to that path and return the file. The get methods only build the path, which
 * creates the folder but not the file.
 */
package biz.i20.alridor.application;

import android.graphics.Bitmap;

import app.map.marker.MarkerKey;
import app.map.marker.MarkerStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.jvm.functions.Function0;

/**
 * Hands the map module its marker storage: PNG files in a "markers" folder under the given
 * directory, one big and one small file per marker key plus the default pair.
 */
final class CacheDirectoryProvider implements Function0<MarkerStorage> {
    private final File directory;

    CacheDirectoryProvider(File directory) {
        this.directory = directory;
    }

    @Override
    public MarkerStorage invoke() {
        return new FileMarkerStorage(new File(directory, "markers"));
    }

    static final class FileMarkerStorage implements MarkerStorage {
        private final File dir;

        FileMarkerStorage(File dir) {
            this.dir = dir;
        }

        private File file(String name) {
            // The folder is created on every path lookup, so it exists before any write even if it
            // was deleted in the meantime.
            dir.mkdirs();
            return new File(dir, name + ".png");
        }

        private static String name(MarkerKey key) {
            // For example, image id 12 with colour "#FF0000" gives "12_FF0000" and, for the small
            // variant, "12_FF0000_small.png". A null colour gives "12_default". Only '#' is
            // removed.
            return key.getImageId() + "_" + (key.getColor() == null ? "default" : key.getColor().replace("#", ""));
        }

        private static File save(File file, Bitmap bitmap) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument of 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                // A write failure reaches the caller wrapped in a RuntimeException, and
                // try-with-resources has already closed the stream.
                throw new RuntimeException(e);
            }
            return file;
        }

        @Override
        public File saveDefaultMarker(Bitmap bitmap) {
            return save(getDefaultMarkerFile(), bitmap);
        }

        @Override
        public File saveDefaultSmallMarker(Bitmap bitmap) {
            return save(getDefaultSmallMarkerFile(), bitmap);
        }

        @Override
        public File saveMarker(MarkerKey markerKey, Bitmap bitmap) {
            return save(getMarkerFile(markerKey), bitmap);
        }

        @Override
        public File getDefaultMarkerFile() {
            return file("default");
        }

        @Override
        public File getSmallMarkerFile(MarkerKey markerKey) {
            return file(name(markerKey) + "_small");
        }

        @Override
        public File getDefaultSmallMarkerFile() {
            return file("default_small");
        }

        @Override
        public File saveSmallMarker(MarkerKey markerKey, Bitmap bitmap) {
            return save(getSmallMarkerFile(markerKey), bitmap);
        }

        @Override
        public File getMarkerFile(MarkerKey markerKey) {
            return file(name(markerKey));
        }
    }
}
