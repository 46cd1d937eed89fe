/*
 * Keeps the signed-in user's data for one app instance in that instance's PREFS_USER_MANAGER
 * shared preferences: tokens, user info as JSON, role and group ids, program roles and a unique
 * number. A non-blank access token means logged in. Status goes out through a PublishSubject, but
 * only when emitStatus is called, directly or from switchUser. saveUserInfo writes the info and
 * the lists derived from it; getUniqueNumber reads the info id back and caches it until
 * saveUserInfo or switchUser resets the cache.
 */
package biz.i20.alridor.session;

import app.prefs.DefaultIntPreference;
import app.prefs.DefaultStringPreference;
import app.prefs.IntListPreference;
import app.prefs.PreferenceStore;
import app.access.RealmEntityStore;
import app.user.model.UserGroup;
import app.user.model.UserProgram;
import app.user.model.UserResponse;
import biz.i20.alridor.auth.AuthResponse.UserProfile;
import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.event.factory.EventFactory;
import biz.i20.alridor.saas.AppInstance;
import biz.i20.alridor.entitysync.EntitySync;
import biz.i20.alridor.util.AppUtils;
import biz.i20.alridor.util.Util;
import biz.i20.alridor.util.cache2.AppInstanceCache;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;

import com.google.gson.JsonObject;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public final class UserManager extends PreferenceStore {
    /**
     * Property references in the order accessToken, refreshToken, userAsJson, roles, groups,
     * myUniqueNumber; the getters and setters below pass them by index 0 to 5, so the order must
     * match those indexes.
     */
    static final KProperty[] delegatedProperties = {
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(UserManager.class, "accessToken",
                    "getAccessToken()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(UserManager.class, "refreshToken",
                    "getRefreshToken()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(UserManager.class, "userAsJson",
                    "getUserAsJson()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(UserManager.class, "roles",
                    "getRoles()Ljava/util/List;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(UserManager.class, "groups",
                    "getGroups()Ljava/util/List;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(UserManager.class, "myUniqueNumber",
                    "getMyUniqueNumber()I", 0))};
    public static final Factory Companion = new Factory(null);
    /**
     * FACTORY and Companion are the same object; get delegates to Companion.getCurrent.
     */
    public static final Factory FACTORY = Companion;

    public static UserManager get() {
        return Companion.getCurrent();
    }

    private final DefaultStringPreference accessToken;
    private final DefaultStringPreference refreshToken;
    private final DefaultStringPreference userAsJson;
    private final IntListPreference roles;
    private final IntListPreference groups;

    private final DefaultIntPreference myUniqueNumber;

    private final AppInstance appInstance;

    /**
     * In-memory copy of the user info id; null means getUniqueNumber must parse the stored JSON
     * again.
     */
    private Integer cachedUniqueNumber;

    public enum UserStatus {
        ANONYMOUS,
        AUTHORIZED
    }

    public UserManager(AppInstance zalveroInstance) {
        super(AppUtils.INSTANCE.getSharedPreferences("PREFS_USER_MANAGER", zalveroInstance));
        this.appInstance = zalveroInstance;
        this.userStatus = io.reactivex.subjects.PublishSubject.create();
        this.accessToken = PreferenceStore.stringPref$default(this, "access_token", null, 2, null);
        this.refreshToken = PreferenceStore.stringPref$default(this, "refresh_token", null, 2, null);
        this.userAsJson = stringPref("user_as_json", "{}");
        this.roles = intListPref("user_roles");
        this.groups = intListPref("user_groups");
        this.myUniqueNumber = PreferenceStore.intPref$default(this, "PREF_MY_UNIQUE_NUMBER", 0, 2, null);
    }

    private final io.reactivex.subjects.PublishSubject<UserStatus> userStatus;

    public final boolean isLoggedIn() {
        // A token that is empty or holds only whitespace counts as logged out.
        return !StringsKt.isBlank(getAccessToken());
    }

    private final JsonObject getUserJson() {
        // Returns null when logged out, whatever user_as_json holds.
        return isLoggedIn() ? Util.gson.fromJson(getUserAsJson(), JsonObject.class) : null;
    }

    public final EntityWrapper getUser() {
        boolean loggedIn = isLoggedIn();
        EntityWrapper user = null;
        if (loggedIn) {
            JsonObject json = getUserJson();
            // Falls back to the Realm "user" entity found by getUniqueNumber's id when the stored
            // JSON gives no object.
            if (json == null) {
                user = RealmEntityStore.INSTANCE.findEntity("user", getUniqueNumber());
            } else {
                // The importer turns the stored JSON into entities of type "user"; only the first
                // one is used, and an empty result leaves user null.
                Profile profile = (Profile) CollectionsKt.firstOrNull(EntityImporter.importEntities(
                        EntityImporter.Companion.getInstance(), CollectionsKt.listOf(json), "user", false, 4, null));
                if (profile != null) {
                    user = new EntityWrapper(profile);
                }
            }
        }
        return user;
    }

    public final UserStatus getStatus() {
        return isLoggedIn() ? UserStatus.AUTHORIZED : UserStatus.ANONYMOUS;
    }

    public final void emitStatus() {
        // A PublishSubject delivers only to current subscribers, so a status emitted before
        // subscribing is not replayed.
        userStatus.onNext(getStatus());
    }

    public final void scheduleSwitch() {
        int uniqueNumber = getUniqueNumber();
        // Only a positive id schedules the switch; 0 or below does nothing. For example, a stored
        // id of 42 leads to switchUser(42) on the main thread.
        if (uniqueNumber > 0) {
            Single single = Single.just(1).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            io.reactivex.functions.Consumer onSwitch = new io.reactivex.functions.Consumer<Integer>() {
                @Override
                public final void accept(Integer integer) {
                    // Uses the id captured before scheduling, because switchUser clears the store
                    // it was read from.
                    UserManager.this.switchUser(uniqueNumber);
                    ActivityNavigator.INSTANCE.dispatchEvent(EventFactory.INSTANCE.listUpdated());
                }
            };
            LogErrorRef onError = LogErrorRef.INSTANCE;
            Object errorRef = onError;
            single.subscribe(onSwitch, (io.reactivex.functions.Consumer) (errorRef != null ? new CallbackConsumer(onError) : errorRef));
        }
    }

    // Uses the current unique number when bit 0 of the mask is set
    public static void switchUser$default(UserManager manager, int uniqueNumber, int mask, Object marker) {
        // Example: with mask 1 and uniqueNumber 7 it switches to getUniqueNumber(); with mask 0 it
        // switches to 7.
        manager.switchUser((mask & 1) != 0 ? manager.getUniqueNumber() : uniqueNumber);
    }

    public final void switchUser(int uniqueNumber) {
        // clear on this store and on the instance storage both run before syncUser; the cached id
        // is dropped and the status emitted only after the sync is started.
        clear();
        this.appInstance.getStorage().clear();
        EntitySync.Companion.getFor(this.appInstance).syncUser(uniqueNumber);
        cachedUniqueNumber = null;
        emitStatus();
    }

    public final io.reactivex.Observable<UserStatus> getStatusStream() {
        // hide stops callers from casting the stream back to the subject and emitting into it.
        return userStatus.hide();
    }

    public final UserResponse.UserInfo getUserInfo() {
        return Util.gson.fromJson(getUserAsJson(), UserResponse.UserInfo.class);
    }

    public final void updateUserInfo(UserProfile user) {
        // Every field but phone number and email stays as it was in the stored info.
        JsonObject info = Util.gson.toJsonTree(getUserInfo()).getAsJsonObject();
        info.addProperty("phone", user.getPhoneNumber());
        info.addProperty("email", user.getEmail());
        // Stored through saveUserInfo, so roles, groups, programs and the unique number are
        // rewritten from the same info, and the cached id is reset.
        saveUserInfo(Util.gson.fromJson(info, UserResponse.UserInfo.class));
    }

    public final boolean isProfileFilled() {
        // The key includes the user id, so each user has a separate flag; for id 42 the key is
        // PREF_USER_FILLED_PROFILE42.
        return getBool("PREF_USER_FILLED_PROFILE" + getUniqueNumber(), false);
    }

    public final int getUniqueNumber() {
        Integer cached = this.cachedUniqueNumber;
        int id;
        // The cache is written back on every call, so only the first call after a reset parses the
        // JSON.
        if (cached != null) {
            id = cached;
        } else {
            id = getUserInfo().getId();
        }
        this.cachedUniqueNumber = id;
        return id;
    }

    public final List<Integer> getRoles() {
        return (List) roles.getValue(this, delegatedProperties[3]);
    }

    public final List<Integer> getGroups() {
        return (List) groups.getValue(this, delegatedProperties[4]);
    }

    public final List<UserProgram> getUserPrograms() {
        Iterable programs = getStringSet("user_program_roles");
        ArrayList<UserProgram> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(programs, 10));
        for (String program : (Iterable<String>) programs) {
            // Each JSON string becomes one UserProgram; set order is not preserved, because
            // saveUserInfo stores a HashSet.
            list.add(Util.gson.fromJson(program, UserProgram.class));
        }
        return list;
    }

    public final void saveUserInfo(UserResponse.UserInfo info) {
        // Reset first so that getUniqueNumber rereads the id from the info being saved.
        cachedUniqueNumber = null;
        String userAsJsonStr = Util.gson.toJson(info);
        setUserAsJson(userAsJsonStr);

        Profile profile = (Profile) CollectionsKt.firstOrNull(EntityImporter.importEntities(
                EntityImporter.Companion.getInstance(), CollectionsKt.listOf(getUserJson()), "user", false, 4, null));
        if (profile != null) {
            new EntityWrapper(profile);
        }

        setRoles(info.getRoles());
        Iterable userGroups = info.getGroups();
        // Only group ids are stored; for groups with ids 3 and 5 the list is [3, 5].
        ArrayList<Integer> groupIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(userGroups, 10));
        for (UserGroup group : (Iterable<UserGroup>) userGroups) {
            groupIds.add(group.getId());
        }
        setGroups(groupIds);
        // Each program with the user's roles in it, as getUserPrograms reads them back.
        java.util.Set<String> programs = new java.util.HashSet<>();
        for (UserProgram program : info.getProgramRoles()) programs.add(Util.gson.toJson(program));
        put("user_program_roles", programs);
        Integer uniqueUserNumber = info.getUniqueUserNumber();
        // A missing unique user number is stored as 0.
        setMyUniqueNumber(uniqueUserNumber != null ? uniqueUserNumber.intValue() : 0);
    }

    public final void markProfileFilled() {
        put("PREF_USER_FILLED_PROFILE" + getUniqueNumber(), Boolean.TRUE);
    }

    public final int getMyUniqueNumber() {
        // Holds the info's unique user number, not the id that getUniqueNumber returns.
        return ((Number) myUniqueNumber.getValue(this, delegatedProperties[5])).intValue();
    }

    public final String getAccessToken() {
        return accessToken.getValue(this, delegatedProperties[0]);
    }

    public final void setAccessToken(String value) {
        accessToken.setValue(this, delegatedProperties[0], value);
    }

    public final String getRefreshToken() {
        return refreshToken.getValue(this, delegatedProperties[1]);
    }

    public final void setRefreshToken(String value) {
        refreshToken.setValue(this, delegatedProperties[1], value);
    }

    private final String getUserAsJson() {
        return userAsJson.getValue(this, delegatedProperties[2]);
    }

    private final void setUserAsJson(String value) {
        userAsJson.setValue(this, delegatedProperties[2], value);
    }

    public final void setRoles(List<Integer> list) {
        roles.setValue(this, delegatedProperties[3], list);
    }

    public final void setGroups(List<Integer> list) {
        groups.setValue(this, delegatedProperties[4], list);
    }

    public final void setMyUniqueNumber(int uniqueNumber) {
        myUniqueNumber.setValue(this, delegatedProperties[5], uniqueNumber);
    }

    public static final class Factory extends AppInstanceCache<UserManager> {
        private Factory() {
            super(UserManagerConstructorRef.INSTANCE);
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
