/*
 * Holds the speaker table's current data: users grouped by name, and speaker info keyed by id.
 * update replaces the contents of both maps in place, and the getters return those same maps, so
 * any holder of either map sees each update.
 */
package biz.i20.alridor.ui.speakers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.jvm.internal.Intrinsics;

public final class SpeakerDataStore{
    private final Map<Integer, EntityWrapper> speakersById = new HashMap();

    private final Map<String, List<EntityWrapper>> usersByGroup = new HashMap();


    public final Map<Integer, EntityWrapper> getSpeakersById() {
        return this.speakersById;
    }

    public final Map<String, List<EntityWrapper>> getUsersByGroup() {
        return this.usersByGroup;
    }

    public final void update(Map<String, ? extends List<EntityWrapper>> users, Map<Integer, EntityWrapper> speakerInfos) {
        Intrinsics.checkNotNullParameter(users, "users");
        Intrinsics.checkNotNullParameter(speakerInfos, "speakerInfos");
        // Clearing before putAll drops groups and ids that are absent from the new input instead
        // of merging them with the old ones.
        this.speakersById.clear();
        this.speakersById.putAll(speakerInfos);
        this.usersByGroup.clear();
        this.usersByGroup.putAll(users);
    }
}
