/*
 * Immutable value that pairs a Quality with a URL string; both must be non-null at construction.
 * equals and hashCode both use the two fields, so two items match in sets and maps only when
 * quality and URL are both equal.
 */
package player.core;

import kotlin.jvm.internal.Intrinsics;

/**
 * A playable video URL together with its quality.
 */
public final class VideoItem {
    private final Quality videoQuality;
    private final String url;

    public VideoItem(Quality videoQuality, String url) {
        Intrinsics.checkNotNullParameter(videoQuality, "videoQuality");
        Intrinsics.checkNotNullParameter(url, "url");
        this.videoQuality = videoQuality;
        this.url = url;
    }

    public final String getUrl() {
        return this.url;
    }

    public final Quality getVideoQuality() {
        return this.videoQuality;
    }

    @Override
    public boolean equals(Object other) {
        // The same instance is equal to itself at once; any other object is equal only if it is a
        // VideoItem with equal quality and URL.
        if (this != other) {
            if (other instanceof VideoItem) {
                VideoItem videoSample = (VideoItem) other;
                if (Intrinsics.areEqual(this.videoQuality, videoSample.videoQuality) && Intrinsics.areEqual(this.url, videoSample.url)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Quality quality = this.videoQuality;
        // The hash is the quality's hash times 31 plus the URL's hash; for example, hashes 2 and 5
        // give 67.
        int hashCode = (quality != null ? quality.hashCode() : 0) * 31;
        String url = this.url;
        return hashCode + (url != null ? url.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "VideoSample(videoQuality=" + this.videoQuality + ", url=" + this.url + ")";
    }
}
