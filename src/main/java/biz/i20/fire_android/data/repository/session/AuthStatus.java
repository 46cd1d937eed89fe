package biz.i20.fire_android.data.repository.session;

/**
 * Describes current session state.
 */
public enum AuthStatus {
    /**
     * The two states a session can be in; there is no intermediate state.
     */
    LOGGED_IN,
    LOGGED_OUT
}
