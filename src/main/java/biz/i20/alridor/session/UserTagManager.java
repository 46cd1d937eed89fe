/*
 * Keeps one user's bookmark and favourite marks on entities in a preference file named after the
 * user id. Marks are booleans stored under buildTagKey keys with the fixed tags BOOKMARKED and
 * FAVORITE. The is* methods read those keys, the set* methods write them, and getEntriesByTag
 * scans every stored key to rebuild the list of marked entities. The EntityWrapper overloads pass
 * on the wrapper's id and type. Companion builds instances through UserTagManagerFactory from a
 * user id and an AppInstance.
 */
package biz.i20.alridor.session;

import app.prefs.PreferenceAccessor;
import app.prefs.PreferenceStore;
import biz.i20.alridor.saas.AppInstance;
import biz.i20.alridor.util.AppUtils;
import biz.i20.alridor.util.cache2.IndexedInstanceCache;
import biz.i20.data.database.wrapper.EntityWrapper;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UserTagManager extends PreferenceStore {
    public static final Companion Companion = new Companion(null);

    public UserTagManager(int userId, AppInstance appInstance) {
        // User 7 gets the file "UserTagManager_7", so each user's marks are kept apart.
        super(AppUtils.INSTANCE.getSharedPreferences("UserTagManager_" + userId, appInstance));
    }

    // Preference key format: <entityType>_<entityId>_<key>
    private final String buildTagKey(String entityType, long entityId, String key) {
        // For "event", 42 and "FAVORITE" this gives "event_42_FAVORITE", the form that
        // getEntriesByTag splits back apart.
        return entityType + '_' + entityId + '_' + key;
    }

    // Returns (entityType, entityId) pairs for all stored keys matching the tag.
    public final List<Pair<String, Integer>> getEntriesByTag(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        // First pass: collect every stored key that contains the tag anywhere, with case counting.
        // The value stored under the key is not looked at.
        Iterator<String> keyIterator = this.getPrefs().getAll().keySet().iterator();
        List<String> matchingKeys = new ArrayList<>();

        while(keyIterator.hasNext()) {
            String key = keyIterator.next();
            Intrinsics.checkNotNullExpressionValue(key, "it");
            if (StringsKt.contains(key, tag, false)) {
                matchingKeys.add(key);
            }
        }

        List<Pair<String, Integer>> entries = new ArrayList<>();
        keyIterator = matchingKeys.iterator();

        while(keyIterator.hasNext()) {
            String key = keyIterator.next();
            Intrinsics.checkNotNullExpressionValue(key, "it");
            // Second pass: split on each underscore, taking piece 0 as the type and piece 1 as the
            // id. For example, "event_42_FAVORITE" gives ("event", 42).
            List<String> parts = StringsKt.split(key, new String[]{"_"}, false, 0);
            String entityType = CollectionsKt.getOrNull(parts, 0);
            Integer entityId = null;
            String idPart = CollectionsKt.getOrNull(parts, 1);
            if (idPart != null) {
                // An id that is not a number, or does not fit in an int, stays null.
                entityId = StringsKt.toIntOrNull(idPart);
            }

            boolean typeMissing = false;
            if (entityType == null || StringsKt.isBlank(entityType)) {
                typeMissing = true;
            }

            Pair<String, Integer> entry;
            // Keys with a missing or blank type, an id that cannot be parsed, or an id of 0 are
            // skipped rather than raising an error.
            if (!typeMissing && entityId != null && entityId != 0) {
                entry = TuplesKt.to(entityType, entityId);
            } else {
                entry = null;
            }

            if (entry != null) {
                entries.add(entry);
            }
        }

        // Entries come in the key order of the preference map and are not sorted.
        return entries;
    }

    public final List<Pair<String, Integer>> getBookmarks() {
        // Returns every entity whose key contains "BOOKMARKED", through the same scan as
        // getFavorites.
        return this.getEntriesByTag("BOOKMARKED");
    }

    public final List<Pair<String, Integer>> getFavorites() {
        return this.getEntriesByTag("FAVORITE");
    }

    public final boolean isBookmarked(int entityId, String entityType) {
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        // A key that was never written reads as false.
        return getBool(this.buildTagKey(entityType, entityId, "BOOKMARKED"), false);
    }

    public final boolean isBookmarked(EntityWrapper entity) {
        Intrinsics.checkNotNullParameter(entity, "e");
        return this.isBookmarked(entity.getEntityId(), entity.getEntityType());
    }

    public final boolean isFavorite(int entityId, String entityType) {
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        return getBool(this.buildTagKey(entityType, entityId, "FAVORITE"), false);
    }

    public final boolean isFavorite(EntityWrapper entity) {
        Intrinsics.checkNotNullParameter(entity, "e");
        return this.isFavorite(entity.getEntityId(), entity.getEntityType());
    }

    // Stores true when set; a false value removes the entry by storing null.
    public final void setBookmarked(int entityId, String entityType, boolean value) {
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        this.put(this.buildTagKey(entityType, entityId, "BOOKMARKED"), value ? true : null);
    }

    public final void setBookmarked(EntityWrapper entity, boolean value) {
        Intrinsics.checkNotNullParameter(entity, "e");
        this.setBookmarked(entity.getEntityId(), entity.getEntityType(), value);
    }

    public final void setFavorite(int entityId, String entityType, boolean value) {
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        this.put(this.buildTagKey(entityType, entityId, "FAVORITE"), value ? true : null);
    }

    public final void setFavorite(EntityWrapper entity, boolean value) {
        Intrinsics.checkNotNullParameter(entity, "e");
        this.setFavorite(entity.getEntityId(), entity.getEntityType(), value);
    }

    /**
     * Holds per-user managers by passing the two-argument UserTagManagerFactory to
     * IndexedInstanceCache as the constructor function.
     */
    public static final class Companion extends IndexedInstanceCache<UserTagManager> {
        private Companion() {
            super(UserTagManagerFactory.INSTANCE);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
