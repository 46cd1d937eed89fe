/*
 * Decides where the app goes when a chat with a user is opened, and answers access and permission
 * questions for chat screens. Navigation depends on the UserManager given at construction: a
 * logged-out session leads to authorization, otherwise to the user's channel. One instance is kept
 * in a static field, which Holder.getOrCreate fills from the current UserManager and then reuses
 * until setInstance replaces it.
 */
package biz.i20.alridor.people.display;

import android.app.Activity;

import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.permission.PermissionChecker;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.alridor.util.cache2.ZalveroInstanceCache;
import biz.i20.data.database.profile.Profile;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SessionNavigator {
    private final UserManager userManager;
    /**
     * Shared by getInstance, setInstance and Holder.getOrCreate; it stays null until one of them
     * stores a navigator.
     */
    private static SessionNavigator instance;
    public static final Holder Companion = new Holder(null);

    public SessionNavigator(UserManager userManager) {
        this.userManager = userManager;
    }

    public static final SessionNavigator getInstance() {
        return SessionNavigator.instance;
    }

    public static final void setInstance(SessionNavigator instance) {
        SessionNavigator.instance = instance;
    }

    public final void launchScreen(Activity activity, int userId, String userName) {
        boolean loggedOut = this.isLoggedOut();
        // a logged-out user is sent to authorization instead of the chat
        FavoritesKt.showFavoritesInActivity(loggedOut
                ? NavigationActions.instance.authAction()
                : NavigationActions.instance.channelUserAction(userId, userName), activity);
    }

    public final void launchForUser(Activity activity, Profile user) {
        this.launchScreen(activity, user.getId(),
                user.getDisplayName());
    }

    public final boolean isLoggedOut() {
        return !this.userManager.isLoggedIn();
    }

    public final boolean canAccess(Profile user) {
        return PermissionChecker.INSTANCE.canChatWithUser(user.getEntity());
    }

    public final boolean isUserListButtonEnabled() {
        return PermissionChecker.hasPermission(PermissionChecker.INSTANCE, "showUserListButtonOnChatListScreen", null, 2, null);
    }

    public static final class Holder extends ZalveroInstanceCache<SessionNavigator> {
        private Holder() {
            super(NavigatorFactory.INSTANCE);
        }

        public Holder(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Example: the first call finds null, builds a navigator for
         * UserManager.FACTORY.getCurrent() and stores it; a later call returns that same object,
         * even if the current user manager has changed since.
         */
        public final SessionNavigator getOrCreate() {
            SessionNavigator current = getInstance();
            if (current == null) {
                current = new SessionNavigator(UserManager.FACTORY.getCurrent());
            }
            setInstance(current);
            return current;
        }
    }
}
