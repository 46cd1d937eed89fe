/*
 * Wraps a list of VideoItem entries as a media source with a file extension. Instances come only
 * from the single FACTORY helper, whose create method null-checks both arguments and then calls
 * the private constructor.
 */
package app.media;

import player.core.VideoItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PlaylistSource extends MediaSource {

    public static final Factory FACTORY = new Factory();

    private final List<VideoItem> videoSources;

    /**
     * Private, so FACTORY.create, with its null checks, is the only way to build one.
     */
    private PlaylistSource(List<VideoItem> videoSources, String extension) {
        super(extension);
        this.videoSources = videoSources;
    }

    /**
     * Hands back the very list passed to create, so changes made through it show here.
     */
    public final List<VideoItem> getVideoSources() {
        return this.videoSources;
    }



    public static final class Factory {
        /**
         * Private, so FACTORY stays the only instance of this helper.
         */
        private Factory() {}

        /**
         * Both arguments go through Intrinsics.checkNotNullParameter with their parameter names before construction, and the
         * list is kept as given.
         */
        public final PlaylistSource create(List<VideoItem> videoSource, String extension) {
            Intrinsics.checkNotNullParameter(videoSource, "videoSource");
            Intrinsics.checkNotNullParameter(extension, "extension");

            return new PlaylistSource(videoSource, extension);
        }

    }
}
