/*
 * Returns the files for the default large and small markers. Each is drawn in the default color
 * with MarkerCreator and saved through MarkerStorage only when its file is not yet on disk; later
 * calls return the stored file without redrawing it.
 */
package app.map.marker;

import android.graphics.Bitmap;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class MarkerFileProvider {
    private final MarkerStorage storage;

    private final MarkerCreator creator;

    public MarkerFileProvider(MarkerStorage markerStorage, MarkerCreator markerCreator) {
        Intrinsics.checkNotNullParameter(markerStorage, "markerStorage");
        Intrinsics.checkNotNullParameter(markerCreator, "markerCreator");
        this.storage = markerStorage;
        this.creator = markerCreator;
    }

    public final File ensureDefaultMarkerFile() {
        File file = storage.getDefaultMarkerFile();
        if (!file.exists()) {
            // Color 0 with mask 1 makes MarkerCreator use its defaultColor rather than color 0.
            Bitmap bitmap = MarkerCreator.createDummyMarker$default(creator, 0, 1, null);
            // The file returned by the save replaces the one that was looked up.
            file = storage.saveDefaultMarker(bitmap);
        }
        return file;
    }

    public final File ensureDefaultSmallMarkerFile() {
        File file = storage.getDefaultSmallMarkerFile();
        if (!file.exists()) {
            Bitmap bitmap = MarkerCreator.createSmallDummyMarker$default(creator, 0, 1, null);
            file = storage.saveDefaultSmallMarker(bitmap);
        }
        return file;
    }
}
