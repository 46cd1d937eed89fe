/*
 * Extends BaseModel with accessors for a Profile and a RealmEntry, and offers static helpers that
 * forward each storage and lookup operation to BaseModel.DefaultImpls, most after null-checking
 * their arguments. Helpers inherits those static methods, so callers can name either class. The
 * default accessors only forward to one another, in pairs and in one cycle of three, so an
 * implementing class has to override at least one member of each group.
 */
package biz.i20.data.database.model;

import io.realm.Realm;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public interface RealmGroupInterface extends BaseModel {

    /**
     * The private constructor prevents instances; through Helpers only the inherited static
     * methods are reachable.
     */
    public static final class Helpers extends DefaultImpls {
        private Helpers() {
        }
    }

    public static class DefaultImpls extends BaseModel.DefaultImpls {
        public static void delete(RealmGroupInterface realmGroupInterface) {
            BaseModel.DefaultImpls.delete(realmGroupInterface);
        }

        public static void onDeleteFromRealm(RealmGroupInterface realmGroupInterface, Realm realm) {
            Intrinsics.checkNotNullParameter(realm, "realm");
            BaseModel.DefaultImpls.onDeleteFromRealm(realmGroupInterface, realm);
        }

        public static Boolean getBooleanValue(RealmGroupInterface realmGroupInterface, String key, boolean accept) {
            Intrinsics.checkNotNullParameter(key, "key");
            return BaseModel.DefaultImpls.getBooleanValue(realmGroupInterface, key, accept);
        }

        public static Integer getIntegerValue(RealmGroupInterface realmGroupInterface, String key) {
            Intrinsics.checkNotNullParameter(key, "key");
            return BaseModel.DefaultImpls.getIntegerValue(realmGroupInterface, key);
        }

        public static DCParamModel getDcParam(RealmGroupInterface realmGroupInterface, String key) {
            return BaseModel.DefaultImpls.getDcParam(realmGroupInterface, key);
        }

        public static String getStringValue(RealmGroupInterface realmGroupInterface, String key) {
            Intrinsics.checkNotNullParameter(key, "key");
            return BaseModel.DefaultImpls.getStringValue(realmGroupInterface, key);
        }

        public static void removeFromRealm(RealmGroupInterface realmGroupInterface, Realm realm, String key) {
            Intrinsics.checkNotNullParameter(realm, "realm");
            Intrinsics.checkNotNullParameter(key, "key");
            BaseModel.DefaultImpls.removeFromRealm(realmGroupInterface, realm, key);
        }

        public static void saveToRealm(RealmGroupInterface realmGroupInterface, Realm realm) {
            Intrinsics.checkNotNullParameter(realm, "realm");
            BaseModel.DefaultImpls.saveToRealm(realmGroupInterface, realm);
        }

        /**
         * Unlike putValue, value is not null-checked here, so null is forwarded to
         * BaseModel.DefaultImpls.putRawValue unchanged.
         */
        public static void putRawValue(RealmGroupInterface realmGroupInterface, Realm realm, String key, Object value) {
            Intrinsics.checkNotNullParameter(realm, "realm");
            Intrinsics.checkNotNullParameter(key, "key");
            BaseModel.DefaultImpls.putRawValue(realmGroupInterface, realm, key, value);
        }

        public static void putValue(RealmGroupInterface realmGroupInterface, Realm realm, String key, Object value) {
            Intrinsics.checkNotNullParameter(realm, "realm");
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(value, "value");
            BaseModel.DefaultImpls.putValue(realmGroupInterface, realm, key, value);
        }

        /**
         * The pairs go on as the same varargs array; a call with no pairs passes an empty array.
         */
        public static void setValues(RealmGroupInterface realmGroupInterface, Realm realm, Pair<String, ? extends Object>... params) {
            Intrinsics.checkNotNullParameter(realm, "realm");
            Intrinsics.checkNotNullParameter(params, "params");
            BaseModel.DefaultImpls.setValues(realmGroupInterface, realm, params);
        }
    }

    /**
     * getProfile and getEntity call each other, so an implementation must override at least one of
     * them or a call recurses without end.
     */
    default Profile getProfile() { return getEntity(); }

    default Profile getEntity() { return getProfile(); }

    /**
     * getEntry and getActionValue form the same kind of pair, as do setEntry and setActionValue
     * below.
     */
    default RealmEntry getEntry() { return getActionValue(); }

    default RealmEntry getActionValue() { return getEntry(); }

    default void setEntry(RealmEntry realmEntry) { setActionValue(realmEntry); }

    default void setActionValue(RealmEntry realmEntry) { setEntry(realmEntry); }

    /**
     * setProfile, setEntity and setEntityValue form a three-step cycle; overriding any one of them
     * ends it, and the other two then reach the override.
     */
    default void setProfile(Profile profile) { setEntity(profile); }

    default void setEntity(Profile profile) { setEntityValue(profile); }

    default void setEntityValue(Profile profile) { setProfile(profile); }
}
