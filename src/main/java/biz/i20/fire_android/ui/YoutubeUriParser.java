/*
 * Extracts an eleven-character YouTube video id from a link, and treats a link as YouTube only
 * when an id can be read from it.
 */
package biz.i20.fire_android.ui;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Recognises YouTube links (youtube.com/watch?v=, youtube.com/embed/, youtube.com/shorts/, youtu.be/) and
 * reads the video id out of them.
 */
public final class YoutubeUriParser {
    /**
     * Anchored at the start but not at the end, so anything after the id, such as &t=30, is
     * ignored; in watch links v= may follow other parameters.
     */
    private static final Pattern VIDEO_ID = Pattern.compile(
            "^(?:https?://)?(?:www\\.|m\\.)?(?:youtube\\.com/(?:watch\\?(?:.*&)?v=|embed/|v/|shorts/)|youtu\\.be/)"
                    + "([A-Za-z0-9_-]{11})");

    private YoutubeUriParser() {
    }

    public static String getYoutubeVideoId(String url) {
        if (url == null) {
            return null;
        }
        Matcher m = VIDEO_ID.matcher(url.trim());
        return m.find() ? m.group(1) : null;
    }

    public static boolean isYoutubeUrl(String url) {
        return getYoutubeVideoId(url) != null;
    }
}
