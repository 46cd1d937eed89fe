package biz.i20.alridor.presentation.modules.components.pointuser.qrsearch;

import android.net.Uri;

import java.util.List;

import biz.i20.alridor.settings.SettingsManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Parses content URIs whose scheme is the configured QR prefix and whose host is "content".
 */
public final class UriParser {

    public static final UriParser INSTANCE = new UriParser();

    private UriParser() {}

    private String getScheme() {
        return SettingsManager.Companion.getInstance().getQrPrefix();
    }

    /**
     * Return null if uri is not a content uri.
     */
    public Uri parseContentUri(String uri) {
        Uri result = null;
        try {
            result = Uri.parse(uri);
        } catch (Exception e) {
            // ignore
        }
        // Both the scheme and the host must match; a parse failure, a scheme that differs from the
        // configured QR prefix or a host other than "content" all give null.
        if (result == null || !Intrinsics.areEqual(result.getScheme(), getScheme()) || !Intrinsics.areEqual(result.getHost(), "content")) {
            // Invalid url, do nothing.
            return null;
        }
        return result;
    }

    /**
     * This function will throw if unique number not found.
     */
    public int parseUniqueNumberFromUri(String uri) {
        try {
            Uri parsedUri = Uri.parse(uri);
            if (Intrinsics.areEqual(parsedUri.getScheme(), getScheme()) && Intrinsics.areEqual(parsedUri.getHost(), "content")) {
                String path = parsedUri.getPath();
                // The path is matched with the "user" string, so both the path form and the
                // query-parameter form depend on it.
                if (path != null && StringsKt.contains(path, "user", false)) {
                    String uniqueNumber = parsedUri.getQueryParameter("uniqueNumber");
                    if (uniqueNumber != null) {
                        // A number that is not numeric or that overflows an int gives null here
                        // and falls through to the throw.
                        Integer i = StringsKt.toIntOrNull(uniqueNumber);
                        if (i != null) {
                            return i;
                        }
                    }
                }
            }
            // Reached whenever any check fails, so every rejected URI ends up as the same
            // UriParseException with no cause.
            throw new UriParseException(null, 1, null);
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, including checked ones, so callers see
            // UriParseException itself.
            throw rethrow(thrown);
        }
    }

    /**
     * Return null if uri is not a user content uri or its second path segment is not a valid number.
     */
    public Integer parseUserNumber(String uri) {
        Uri parsedUri = parseContentUri(uri);
        Integer user = null;
        if (parsedUri != null) {
            List<String> path = parsedUri.getPathSegments();
            String userPart = parsedUri.getPath();
            // The number is the second path segment, so at least two segments are required or the
            // result stays null.
            if (userPart != null && StringsKt.contains(userPart, "user", false) && path.size() >= 2) {
                String numberPart = path.get(1);
                user = StringsKt.toIntOrNull(numberPart);
            }
        }
        return user;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable escapes as is; the
        // RuntimeException return type only lets callers write "throw".
        throw (T) thrown;
    }
}
