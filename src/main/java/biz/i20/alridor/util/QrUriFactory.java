package biz.i20.alridor.util;

import android.net.Uri;

import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.data.database.catalog.Contributor;

/**
 * Factory for building QR-code URIs: user profile links and loyalty cards.
 */
public final class QrUriFactory {

    public static final QrUriFactory INSTANCE = new QrUriFactory();

    private QrUriFactory() {
    }

    /**
     * Builds a QR URI for the current user with the given loyalty value.
     *
     * @param loyalty - Contributor whose value goes into the "loyalty" parameter.
     */
    public final String buildLoyaltyUri(Contributor loyalty) {
        // Read once up front, so the parameter is added only when the user has one.
        Integer uniqueNumber = getUniqueNumber();
        Uri.Builder builder = new Uri.Builder()
                .scheme(getUriScheme())
                .appendEncodedPath("/content/users")
                .appendEncodedPath("/" + getCurrentUserId());
        // Added before uniqueNumber, so the query always reads loyalty first.
        builder.appendQueryParameter("loyalty", loyalty.getUniqueCode());
        if (uniqueNumber != null) {
            builder.appendQueryParameter("uniqueNumber", String.valueOf(uniqueNumber.intValue()));
        }
        return builder.build().toString();
    }

	/**
	 * Builds a QR URI for a user profile.
	 *
	 * @param qrPrefix - URI scheme prefix
	 * @param userId - User ID to encode in the URI
	 */
    public final String buildUserUri(String qrPrefix, int userId, Integer uniqueNumber) {
        // Leading slashes in the encoded segments make the path /content/users/<userId>, for
        // example /content/users/42.
        Uri.Builder builder = new Uri.Builder()
                .scheme(qrPrefix)
                .appendEncodedPath("/content/users")
                .appendEncodedPath("/" + userId);
        // Omitted entirely for null rather than written as "null".
        if (uniqueNumber != null) {
            builder.appendQueryParameter("uniqueNumber", String.valueOf(uniqueNumber.intValue()));
        }
        return builder.build().toString();
    }

    /** Builds a QR URI for a user profile, filling in the arguments selected by [mask] from the current settings and user. */
    public static String buildUserUriWithDefaults(QrUriFactory qrUriFactory, String str, int userId, Integer uniqueNumber, int mask, Object obj) {
        // Each set bit replaces only its own argument: 1 scheme, 2 user id, 4 unique number.
        if ((mask & 1) != 0) {
            str = qrUriFactory.getUriScheme();
        }
        if ((mask & 2) != 0) {
            userId = qrUriFactory.getCurrentUserId();
        }
        if ((mask & 4) != 0) {
            uniqueNumber = qrUriFactory.getUniqueNumber();
        }
        return qrUriFactory.buildUserUri(str, userId, uniqueNumber);
    }

    private final int getCurrentUserId() {
        // The path uses the user's unique number, not a separate id.
        return UserManager.FACTORY.getInstance().getUniqueNumber();
    }

    private final String getUriScheme() {
        return SettingsManager.Companion.getInstance().getQrPrefix();
    }

    private final Integer getUniqueNumber() {
        return UserManager.FACTORY.getInstance().getMyUniqueNumber();
    }
}
