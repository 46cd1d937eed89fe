package biz.i20.alridor.util;

import biz.alridor.ids.R;
import biz.i20.alridor.alert.ui.AlertManager;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.navigation2.NavigationActions;
import kotlin.jvm.functions.Function0;

/**
 * Guard for actions that need a signed-in user.
 * <p>
 * When the user is not logged in and anonymous use is not allowed, it shows the
 * "you must sign in" warning, opens the auth screen and answers that the action
 * may not proceed.
 */
public final class SignInGuard {

    public static final SignInGuard INSTANCE = new SignInGuard();

    private SignInGuard() {
    }

    /**
     * Returns `true` if the user is signed in OR if [availableForAnonymous] answers
     * `true`; otherwise shows the warning ([message] or the default text),
     * opens the auth screen from [component], and returns `false`.
     */
    public final boolean requireSignIn(Function0<Boolean> availableForAnonymous, Component component, String message) {
        // The predicate is only invoked when the user is not logged in.
        boolean loggedIn = UserManager.FACTORY.getInstance().isLoggedIn();
        if (loggedIn || availableForAnonymous.invoke().booleanValue()) return true;
        AlertManager alertManager = AlertManager.INSTANCE;
        // Falls back to the default sign-in text only for a null message; an empty string is shown
        // as is.
        if (message == null) message = ZalveroViewsKt.appContext().getString(R.string.you_must_sign_in);
        alertManager.showWarning(message);
        // The auth screen opens after the warning is shown, and the caller still gets false.
        biz.i20.alridor.stream.FavoritesKt.showFavoritesFromComponent(NavigationActions.instance.authAction(), component);
        return false;
    }

    /** Strict sign-in gate — see [requireSignIn]; [mask] selects the default predicate and message. */
    public static boolean requireSignInWithDefaults(SignInGuard signInGuard, Function0 availableForAnonymous, Component component, String message, int mask, Object marker) {
        // Bit 1 swaps in the predicate that never allows anonymous use, bit 4 drops message so the
        // default text is shown; bit 2 is ignored.
        return signInGuard.requireSignIn((mask & 1) != 0 ? NeverAvailable.INSTANCE : availableForAnonymous, component, (mask & 4) != 0 ? null : message);
    }
}
