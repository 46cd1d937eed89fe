/*
 * Stores small per-entity values (flags, ints, strings and string sets) in the preference file
 * "tag_manager" obtained for an AppInstance. Each getter and setter turns its entity type, id and
 * tag name into one key through buildTagKey, then calls the inherited PreferenceStore accessors,
 * so a read and a write for the same entity and tag use the same entry. The EntityWrapper
 * overloads only unpack the wrapper's type and id. Companion wraps AppTagManagerFactory in an
 * AppInstanceCache.
 */
package biz.i20.alridor.session;

import app.prefs.PreferenceStore;
import biz.i20.alridor.saas.AppInstance;
import biz.i20.alridor.util.AppUtils;
import biz.i20.alridor.util.cache2.AppInstanceCache;
import biz.i20.data.database.wrapper.EntityWrapper;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class AppTagManager extends PreferenceStore {
    public static final Factory Companion = new Factory(null);

    public AppTagManager(AppInstance appInstance) {
        super(AppUtils.INSTANCE.getSharedPreferences("tag_manager", appInstance));
    }

    // Preference key format: <entityType>_<entityId>_<key>
    private final String buildTagKey(String entityType, long entityId, String key) {
        // For type "event", id 42 and key "seen" this gives "event_42_seen". Ids are widened to
        // long, so the int-id setters and the long-id getters produce the same text for the same
        // number and meet on one entry.
        return entityType + '_' + entityId + '_' + key;
    }

    private final String buildPrefixedKey(String entityType, String defValue) {
        // No id is involved: ("event", "x") gives "event_x".
        return entityType + '_' + defValue;
    }

    public final boolean getEntityFlag(EntityWrapper entity, String tagKey, boolean defaultValue) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        Intrinsics.checkNotNullParameter(tagKey, "tagKey");
        // Uses the wrapper's type and id, so it reads the entry that putEntityTag writes for the
        // same wrapper and tag.
        return this.getTagFlag(entity.getEntityType(), entity.getEntityId(), tagKey, defaultValue);
    }

    public final boolean hasTag(String entityType, long entityId, String key) {
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        Intrinsics.checkNotNullParameter(key, "key");
        // Same lookup as getTagFlag with the default fixed at false, so an entry that was never
        // written reads as not tagged.
        return this.getBool(this.buildTagKey(entityType, entityId, key), false);
    }

    public final boolean getTagFlag(String entityType, long entityId, String key, boolean defaultValue) {
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        Intrinsics.checkNotNullParameter(key, "key");
        return this.getBool(this.buildTagKey(entityType, entityId, key), defaultValue);
    }

    public final int getTagInt(String entityType, long entityId, String key) {
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        Intrinsics.checkNotNullParameter(key, "key");
        // Returns 0 when nothing is stored under the key.
        return this.getInt(this.buildTagKey(entityType, entityId, key), 0);
    }

    public final String getTagString(String entityType, long entityId, String key) {
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        Intrinsics.checkNotNullParameter(key, "key");
        // No default is passed here, so PreferenceStore.getString decides what a missing key
        // returns.
        return this.getString(this.buildTagKey(entityType, entityId, key));
    }

    public final Set<String> getTagSet(String entityType, long entityId, String key) {
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        Intrinsics.checkNotNullParameter(key, "key");
        return this.getStringSet(this.buildTagKey(entityType, entityId, key));
    }

    public final void removeTag(String entityType, int entityId, String key) {
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        Intrinsics.checkNotNullParameter(key, "key");
        // The int id gives the same decimal text as a long id, so this removes the entry that the
        // long-id getters read.
        this.remove(this.buildTagKey(entityType, entityId, key));
    }

    public final void putEntityTag(EntityWrapper entity, String tagKey, Object tagValue) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        Intrinsics.checkNotNullParameter(tagKey, "tagKey");
        Intrinsics.checkNotNullParameter(tagValue, "tagValue");
        this.putTag(entity.getEntityType(), entity.getEntityId(), tagKey, tagValue);
    }

    public final void putTag(String entityType, int entityId, String key, Object value) {
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        // The value goes in as a plain Object and PreferenceStore.put decides how it is stored.
        // Read it back with the getter that matches its type, for example getTagFlag for a
        // Boolean.
        this.put(this.buildTagKey(entityType, entityId, key), value);
    }

    public final String getPrefixedString(String entityType, String defValue) {
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        Intrinsics.checkNotNullParameter(defValue, "defValue");
        // The second argument becomes the key suffix. A missing key returns the empty string.
        return super.getStringOrDefault(this.buildPrefixedKey(entityType, defValue), "");
    }

    /**
     * Holds per-instance managers by passing AppTagManagerFactory.INSTANCE to AppInstanceCache as
     * the function that creates an AppTagManager from an AppInstance.
     */
    public static final class Factory extends AppInstanceCache<AppTagManager> {
        private Factory() {
            super(AppTagManagerFactory.INSTANCE);
        }

        /**
         * The marker is ignored. The Companion field calls this constructor because the
         * no-argument one is private.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
