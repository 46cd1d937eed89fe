/*
 * Stores session data in the private "USER_MANAGER" SharedPreferences, implementing SessionInfo on
 * top of PreferenceStore. saveTokens writes the access and refresh tokens. Login state is derived
 * from the stored access token rather than kept separately.
 */
package biz.i20.fire_android.user.session;

import android.content.Context;
import android.content.SharedPreferences;

import biz.i20.fire_android.appsupport.AppHolder;
import biz.i20.fire_android.model.AuthToken;

import app.prefs.PreferenceStore;

import kotlin.text.StringsKt;

/**
 * Concrete preferences for user manager.
 */
public final class UserPrefs extends PreferenceStore implements SessionInfo {

    public UserPrefs() {
        super(createPreferences());
    }

    private static SharedPreferences createPreferences() {
        // Resolved once, when the constructor runs.
        return AppHolder.getInstance().getApplication()
                .getSharedPreferences("USER_MANAGER", Context.MODE_PRIVATE);
    }

    public void saveTokens(AuthToken authData) {
        put(Keys.ACCESS_TOKEN, authData.getAccessToken());
        put(Keys.REFRESH_TOKEN, authData.getRefreshToken());
    }

    @Override
    public boolean isLoggedIn() {
        // A missing token reads as "" and a whitespace-only one counts as blank, so both mean
        // logged out.
        return !StringsKt.isBlank(getAccessToken());
    }

    /**
     * @return id of currently logged in user.
     */
    @Override
    public int getUserId() {
        // The second argument makes 0 the result when no id is stored.
        return getInt(Keys.USER_ID, 0);
    }

    /**
     * @return stored access token.
     */
    @Override
    public String getAccessToken() {
        return getStringOrDefault(Keys.ACCESS_TOKEN, "");
    }

}

/**
 * Preference key names; renaming one leaves values saved under the old key unread.
 */
class Keys {
    static final String USER_ID = "PREF_USER_ID";
    static final String ACCESS_TOKEN = "PREFS_ACCESS_TOKEN";
    static final String REFRESH_TOKEN = "PREFS_REFRESH_TOKEN";

}
