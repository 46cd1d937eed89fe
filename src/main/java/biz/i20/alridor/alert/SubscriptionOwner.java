package biz.i20.alridor.alert;

/**
 * Something that can show an error alert: from a string resource, a text or a throwable. The tag
 * names where the error came from and may be null.
 */
public interface SubscriptionOwner {
    void showError(int resId, String tag);

    void showError(CharSequence message, String tag);

    void showError(Throwable error, String tag);

    default void showError(int resId) {
        showError(resId, null);
    }

    default void showError(CharSequence message) {
        showError(message, null);
    }

    default void showError(Throwable error) {
        showError(error, null);
    }
}
