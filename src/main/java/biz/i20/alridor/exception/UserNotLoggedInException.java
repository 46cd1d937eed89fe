package biz.i20.alridor.exception;

/**
 * An exception that indicates a user session is not established.
 */
public final class UserNotLoggedInException extends RuntimeException {
    /**
     * Unchecked, so any layer can throw it without declaring it; the message is fixed.
     */
    public UserNotLoggedInException() {
        super("User is not logged in.");
    }
}
