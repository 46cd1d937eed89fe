package biz.i20.alridor.analytics;

import android.os.Bundle;

import biz.i20.alridor.application.ZalveroApplication;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * A class to post on screen event stats to Firebase
 */
public final class ScreenEventLogger {
    /**
     * Instance property to access this class statically in a Java way
     */
    public static final ScreenEventLogger instance = new ScreenEventLogger();

    /**
     * Private so that the single shared instance is the only one; static callers go through it.
     */
    private ScreenEventLogger() { super(); }

    private FirebaseAnalytics getAnalytics() {
        // Looked up on every call rather than cached, so each event goes to whatever analytics
        // object the application holds at that moment.
        return ZalveroApplication.Companion.getAnalytics();
    }

    /**
     * To log which type of fragment the user entered
     *
     * @param type the type of the fragment
     */
    public static void logEnterFragment(String type) {
        // Static entry point for callers without a reference; it forwards through the shared
        // instance.
        Bundle bundle = new Bundle();
        bundle.putString("FRAGMENT_TYPE", type);
        instance.logEvent("ENTER_FRAGMENT", bundle);
    }

    /**
     * To log which screen the user entered
     *
     * @param screenName the screen name
     */
    public static void logEnterScreen(String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("SCREEN_NAME", screenName);
        // Calls the analytics object directly instead of going through logEvent, with the same
        // result.
        instance.getAnalytics().logEvent("ENTER_SCREEN", bundle);
    }

    /**
     * Shared path for most events; a null params bundle sends the event with no parameters.
     */
    private void logEvent(String name, Bundle params) {
        this.getAnalytics().logEvent(name, params);
    }

    /**
     * To log when a banner action was clicked
     *
     * @param url the banner link
     */
    public final void logBannerActionClick(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("BANNER_URL", url);
        this.getAnalytics().logEvent("BANNER_ACTION_CLICK", bundle);
    }

    /**
     * To log when a banner was clicked
     *
     * @param url the banner link
     */
    public final void logBannerClick(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("BANNER_URL", url);
        this.getAnalytics().logEvent("BANNER_CLICK", bundle);
    }

    /**
     * To log when the user cancels fragment creation
     */
    public final void logCancelCreateFragment() {
        // Null bundle, so this event carries only its name.
        this.logEvent("CANCEL_CREATE_FRAGMENT", null);
    }

    /**
     * To log when a user chooses the CREATE_FRAGMENT action.
     *
     * @param title the title of the fragment to be
     */
    public final void logCreateFragment(String title) {
        Bundle bundle = new Bundle();
        // Device wall-clock time in milliseconds since the epoch, so it follows the phone's clock
        // setting.
        bundle.putLong("CREATE_TIME", System.currentTimeMillis());
        bundle.putString("TITLE", title);
        this.logEvent("CREATE_FRAGMENT", bundle);
    }

    /**
     * To log when a user changes the title of a fragment
     *
     * @param oldTitle the old title
     * @param newTitle the new title
     */

    public final void logEditFragment(String oldTitle, String newTitle) {
        Bundle bundle = new Bundle();
        bundle.putString("OLD_TITLE", oldTitle);
        bundle.putString("NEW_TITLE", newTitle);
        this.logEvent("EDIT_FRAGMENT", bundle);
    }

    /**
     * To log editorial fragment is viewed
     *
     * @param source the source of the fragment
     */
    public final void logEditorialFragmentViewed(String source) {
        Bundle bundle = new Bundle();
        bundle.putString("SOURCE", source);
        this.logEvent("EDITORIAL_FRAGMENT_VIEWED", bundle);
    }

    /**
     * To log when feedback is clicked
     */
    public final void logFeedBackClicked() {
        this.logEvent("FEED_BACK_CLICKED", null);
    }

    /**
     * To log when a separate fragment is viewed
     *
     * @param type the type of the fragment
     */
    public final void logFragmentViewed(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("FRAGMENT_TYPE", type);
        // Uses the same FRAGMENT_TYPE key as logEnterFragment, so both events can be grouped by
        // type.
        this.logEvent("FRAGMENT_VIEWED", bundle);

    }

    /**
     * To log when a user logs in
     */
    public final void logLogin() {
        this.logEvent("LOGIN", null);
    }

    /**
     * To log when a user logs out
     */
    public final void logLogout() {
        this.logEvent("LOGOUT", null);
    }

    /**
     * To log when the my fragment is viewed
     */
    public final void logMyFragmentViewed() {
        this.logEvent("MY_FRAGMENT_VIEWED", null);
    }


    /**
     * To log when the stream is viewed
     */
    public final void logStreamViewed() {
        this.logEvent("STREAM_VIEWED", null);
    }
}
