/*
 * Keeps session values for one app instance in a named shared preferences file: the platform
 * client and profile ids, the token type, the access and refresh tokens, a debug-requests flag,
 * and program id lists stored as JSON. Each property field is a preference delegate, read and
 * written with the KProperty at the matching index of delegatedProperties. saveSession writes the
 * tokens both to UserPrefs and to these preferences, and isLoggedIn is derived from the stored
 * token type and access token. Instances come through the Factory, an AppInstanceCache built on
 * the constructor that takes an AppInstance.
 */
package biz.i20.alridor.session;

import app.prefs.BooleanPreference;
import app.prefs.IntPreference;
import app.prefs.PreferenceStore;
import app.prefs.DefaultStringPreference;
import biz.i20.alridor.auth.AuthResponse.ProtobrainToken;
import biz.i20.alridor.saas.AppInstance;
import biz.i20.alridor.util.AppUtils;
import biz.i20.alridor.util.Util;
import biz.i20.alridor.util.cache2.AppInstanceCache;
import biz.i20.fire_android.model.AuthToken;
import biz.i20.fire_android.user.session.UserPrefs;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public final class ProtobrainSettings extends PreferenceStore {

    // Property references used by the preference delegates, in field order.
    static final KProperty[] delegatedProperties = {
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(ProtobrainSettings.class, "platformClientId",
                    "getPlatformClientId()Ljava/lang/Integer;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(ProtobrainSettings.class, "profileId",
                    "getProfileId()Ljava/lang/Integer;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(ProtobrainSettings.class, "tokenType",
                    "getTokenType()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(ProtobrainSettings.class, "accessToken",
                    "getAccessToken()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(ProtobrainSettings.class, "refreshToken",
                    "getRefreshToken()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(ProtobrainSettings.class, "isDebugRequests",
                    "isDebugRequests()Z", 0))};
    public static final Factory Companion = new Factory();
    /**
     * Gson needs this type token to rebuild an ArrayList<Integer> from the stored JSON, because a
     * plain class literal loses the element type.
     */
    private static final TypeToken<ArrayList<Integer>> LIST_TOKEN = new TypeToken<ArrayList<Integer>>() {
    };

    /**
     * Paired with delegatedProperties[0], and profileId with index 1; each field must stay in step
     * with its index.
     */
    private final IntPreference platformClientId = intPref("PROTOBRAIN_PLATFORM_CLIENT_ID");

    private final IntPreference profileId = intPref("PROTOBRAIN_PROFILE_ID");

    /**
     * The token type, access token and refresh token use indexes 2, 3 and 4; the token type and
     * access token together decide isLoggedIn.
     */
    private final DefaultStringPreference tokenType = PreferenceStore.stringPrefDefault$default(this, "TOKEN_TYPE_PREF", null, 2, null);
    private final DefaultStringPreference accessToken = PreferenceStore.stringPrefDefault$default(this, "PROTOBRAIN_ACCESS_TOKEN_PREF", null, 2, null);
    private final DefaultStringPreference refreshToken = PreferenceStore.stringPrefDefault$default(this, "PROTOBRAIN_REFRESH_TOKEN_PREF", null, 2, null);
    /**
     * Defaults to false and is paired with index 5.
     */
    private final BooleanPreference isDebugRequests = PreferenceStore.booleanPrefDefault$default(this, "IS_DEBUG_REQUESTS", false, 2, null);

    public ProtobrainSettings(AppInstance appInstance) {
        // Every value lives in the preferences file named protobrain_settings_manager for the
        // given app instance.
        super(AppUtils.INSTANCE.getSharedPreferences("protobrain_settings_manager", appInstance));
    }

    public final void reset() {
        clear();
    }

    public final List<Integer> getPayedPrograms() {
        // A missing key yields "[]", so an unset list parses to an empty list; a stored "[3,8]"
        // gives [3, 8].
        return Util.gson.fromJson(getStringOrDefault("PAYED_PROGRAMS", "[]"),
                LIST_TOKEN.getType());
    }

    public final Integer getPlatformClientId() {
        return platformClientId.getValue(this, delegatedProperties[0]);
    }

    public final Integer getProfileId() {
        return profileId.getValue(this, delegatedProperties[1]);
    }

    public final String getTokenType() {
        return tokenType.getValue(this, delegatedProperties[2]);
    }

    public final boolean isLoggedIn() {
        // Both values must be non-blank; a token type of "Bearer" with an empty access token
        // counts as logged out.
        return !StringsKt.isBlank(getTokenType()) && !StringsKt.isBlank(getAccessToken());
    }

    public final boolean isDebugRequests() {
        return isDebugRequests.getValue(this, delegatedProperties[5]).booleanValue();
    }

    /**
     * A null response is ignored. Null access or refresh tokens become empty strings, and the same
     * values go to UserPrefs and to these preferences. A response with no token type or access
     * token therefore leaves isLoggedIn false.
     */
    public final void saveSession(ProtobrainToken tokenResponse) {
        if (tokenResponse != null) {
            String accessToken = tokenResponse.getAccessToken();
            String empty = "";
            if (accessToken == null) {
                accessToken = "";
            }
            String refreshToken = tokenResponse.getRefreshToken();
            if (refreshToken == null) {
                refreshToken = "";
            }
            UserPrefs userPrefs = new UserPrefs();
            AuthToken authToken = new AuthToken();
            authToken.setAccessToken(accessToken);
            authToken.setRefreshToken(refreshToken);
            userPrefs.saveTokens(authToken);
            setAccessToken(accessToken);
            setRefreshToken(refreshToken);
            String tokenType = tokenResponse.getTokenType();
            setTokenType(tokenType != null ? tokenType : empty);
        }
    }

    public final void setAccessPrograms(List<Integer> programs) {
        // A null list is stored as "[]", so a later read parses it to an empty list.
        put("ACCESS_PROGRAMS", Util.gson.toJson(programs == null ? new ArrayList<Integer>() : programs));
    }

    public final void setAccessToken(String accessToken) {
        this.accessToken.setValue(this, delegatedProperties[3], accessToken);
    }

    public final void setDebugRequests(boolean isDebugRequests) {
        this.isDebugRequests.setValue(this, delegatedProperties[5], isDebugRequests);
    }

    public final void setPayedPrograms(List<Integer> payedPrograms) {
        // Written as a JSON array, which getPayedPrograms parses back with LIST_TOKEN.
        put("PAYED_PROGRAMS", Util.gson.toJson(payedPrograms));
    }

    public final void setPlatformClientId(Integer platformClientId) {
        this.platformClientId.setValue(this, delegatedProperties[0], platformClientId);
    }

    public final void setProfileId(Integer profileId) {
        this.profileId.setValue(this, delegatedProperties[1], profileId);
    }

    public final void setRefreshToken(String refreshToken) {
        this.refreshToken.setValue(this, delegatedProperties[4], refreshToken);
    }

    public final void setTokenType(String tokenType) {
        this.tokenType.setValue(this, delegatedProperties[2], tokenType);
    }

    public final String getAccessToken() {
        return accessToken.getValue(this, delegatedProperties[3]);
    }

    public static final class Factory extends AppInstanceCache<ProtobrainSettings> {
        private Factory() {
            // Each cached instance is created through the constructor that takes an AppInstance.
            super(ProtobrainSettings::new);
        }
    }
}
