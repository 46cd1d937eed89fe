package biz.i20.fire_android.ui;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Recognises Vimeo links and reads the numeric video id out of the forms that carry it
 * (vimeo.com/123, vimeo.com/channels/x/123, vimeo.com/groups/x/videos/123, player.vimeo.com/video/123).
 */
public final class VideoUrlUtils {
    private static final Pattern VIMEO_HOST = Pattern.compile(
            "^(?:https?://)?(?:[A-Za-z0-9-]+\\.)*vimeo\\.com(?:[/?#]|$)", Pattern.CASE_INSENSITIVE);
    private static final Pattern VIMEO_ID = Pattern.compile(
            "^(?:https?://)?(?:www\\.)?(?:player\\.vimeo\\.com/video/|vimeo\\.com/(?:channels/[^/?#]+/|groups/[^/?#]+/videos/)?)"
                    + "(\\d+)(?:[/?#]|$)", Pattern.CASE_INSENSITIVE);

    private VideoUrlUtils() {
    }

    public static boolean isVimeoUrl(String url) {
        return url != null && VIMEO_HOST.matcher(url.trim()).find();
    }

    /**
     * Null when the link does not carry the id itself (a showcase or a short link): the caller
     * then asks Vimeo's oEmbed for it.
     */
    public static String parseVimeoId(String url) {
        if (url == null) {
            return null;
        }
        Matcher m = VIMEO_ID.matcher(url.trim());
        return m.find() ? m.group(1) : null;
    }
}
