/*
 * Carries a change notice for a note: the kind of change (update, create or delete), the wrapped
 * entity and a count. The count is either passed in or, through the default-argument constructor,
 * computed. To compute it, the entity is looked up again by its entity id in RealmEntityStore's
 * realm holder. The result goes to the companion's countFor, which returns the first positive
 * related id it finds.
 */
package biz.i20.alridor.a0.c.b.events;

import app.access.RealmEntityStore;

import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NoteEvent {
    /**
     * Shared, stateless companion that the default-argument constructor uses to compute count.
     */
    public static final Companion DEFAULT_FACTORY = new Companion(null);

    private final EventType type;

    private final EntityWrapper note;
    private final int count;

    public NoteEvent(EventType eventType, EntityWrapper note, int count) {
        this.type = eventType;
        this.note = note;
        this.count = count;
    }

    public final EventType getType() {
        return type;
    }

    public final EntityWrapper getNote() {
        return note;
    }

    public final int getCount() {
        return count;
    }

    // Default-argument constructor: bit 4 of the mask means count was not given
    public NoteEvent(EventType eventType, EntityWrapper note, int count, int mask, DefaultConstructorMarker marker) {
        // When the count bit is set, the count argument is ignored and the looked-up value is used
        // instead: mask 4 computes it, mask 0 keeps the argument. Only in the computing case is
        // note dereferenced, so there it must be non-null.
        this(eventType, note, (mask & 4) != 0 ? Companion.countFor(DEFAULT_FACTORY, RealmEntityStore.Companion.getRealmHolder().findObjById(note.getEntityId())) : count);
    }

    public enum EventType {
        UPDATE,
        CREATE,
        DELETE
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public static final int countFor(Companion companion, EntityWrapper entityWrapper) {
            return companion.countNote(entityWrapper);
        }

        /**
         * Checks the related ids for "event", then "user", then "exhibit", and keeps the first one
         * greater than zero. For example, event 0, user 7 and exhibit 3 give 7. A null wrapper, or
         * no positive id at all, gives 0.
         */
        private final int countNote(EntityWrapper eventWrapper) {
            RealmEntityStore db = RealmEntityStore.Companion;
            Integer num;
            int i = 0;
            if (eventWrapper != null) {
                Integer relatedId = db.getRelatedId(eventWrapper, "event");
                if (relatedId.intValue() <= 0) {
                    relatedId = null;
                }
                num = relatedId;
                if (num == null) {
                    num = db.getRelatedId(eventWrapper, "user");
                    if (num.intValue() <= 0) {
                        num = null;
                    }
                }
                if (num == null) {
                    Integer exhibitId = db.getRelatedId(eventWrapper, "exhibit");
                    if (exhibitId.intValue() > 0) {
                        num = exhibitId;
                    }
                }
            } else {
                num = null;
            }
            if (num != null) {
                i = num;
            }
            return i;
        }
    }
}
