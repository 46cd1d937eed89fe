package biz.i20.fire_android.user.session;

/**
 * Provides information about current session.
 */
public interface SessionInfo {
    /**
     * @return {@code true} if an access token is stored. {@code false} otherwise.
     */
    boolean isLoggedIn();

    /**
     * @return id of currently logged in user.
     */
    int getUserId();

    /**
     * @return stored access token.
     */
    String getAccessToken();
}
