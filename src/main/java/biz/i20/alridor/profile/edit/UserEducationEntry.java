/*
 * Represents one education record being edited in a profile draft and converts it to and from the
 * UserEducation request model. Identity rests only on uuid: equals and hashCode ignore the id, the
 * linked education and the years. fromRequest builds an entry from a request, looking up the
 * linked education entity in RealmEntityStore. toRequest turns an entry back into a UserEducation.
 */
package biz.i20.alridor.profile.edit;

import app.access.RealmEntityStore;
import app.user.model.UserEducation;
import biz.i20.data.database.wrapper.BaseViewModel;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.UUID;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UserEducationEntry {

    public static final UserEducationFactory factory = new UserEducationFactory(null);
    private final int userId;
    /**
     * Produced by UUID.randomUUID when bit 1 of the constructor mask is set, so entries from
     * fromRequest or the no-argument constructor each get a fresh value.
     */
    @NotNull
    private final String uuid;
    @Nullable
    private Integer admissionYear;
    @Nullable
    private Integer graduationYear;

    @Nullable
    public final Integer getAdmissionYear() {
        return this.admissionYear;
    }

    public final void setAdmissionYear(@Nullable Integer admissionYear) {
        this.admissionYear = admissionYear;
    }

    @Nullable
    private EntityWrapper education;


    @Nullable
    public final EntityWrapper getEducation() {
        return this.education;
    }

    public final void setEducation(@Nullable EntityWrapper entityWrapper) {
        this.education = entityWrapper;
    }

    @Nullable
    public final Integer getGraduationYear() {
        return this.graduationYear;
    }

    public final void setGraduationYear(@Nullable Integer graduationYear) {
        this.graduationYear = graduationYear;
    }

    @NotNull
    public final String getUuid() {
        return this.uuid;
    }

    /**
     * Hashes only uuid, matching equals, so changing years or education keeps an entry's hash
     * stable in sets and maps.
     */
    @Override
    public int hashCode() {
        return this.uuid.hashCode();
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UserEducationEntry)) {
            return false;
        } else {
            return Intrinsics.areEqual(this.uuid, ((UserEducationEntry) other).uuid);
        }
    }

    /**
     * Builds a UserEducation from userId, then the linked entity's version or null when none is
     * linked, then both years as stored, null included.
     */
    @NotNull
    public final UserEducation toRequest() {
        BaseViewModel entity;
        return new UserEducation(Integer.valueOf(userId),
                (entity = this.education) != null ? Integer.valueOf(entity.getVersion()) : null, admissionYear,
                graduationYear);
    }

    public UserEducationEntry(@NotNull String uuid, int userId, @Nullable EntityWrapper education, @Nullable Integer admissionYear, @Nullable Integer graduationYear) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        this.uuid = uuid;
        this.userId = userId;
        this.education = education;
        this.admissionYear = admissionYear;
        this.graduationYear = graduationYear;
    }

    /**
     * Bit 1 generates a random uuid, bit 2 sets userId to 0, and bits 4, 8 and 16 set education
     * and the two years to null.
     */
    public UserEducationEntry(String uuid, int userId, EntityWrapper education, Integer admissionYear, Integer graduationYear, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? UUID.randomUUID().toString() : uuid,
                (mask & 2) != 0 ? 0 : userId,
                (mask & 4) != 0 ? null : education,
                (mask & 8) != 0 ? null : admissionYear,
                (mask & 16) != 0 ? null : graduationYear);
    }

    /**
     * 31 sets all five bits: random uuid, userId 0, no education and null years.
     */
    public UserEducationEntry() {
        this((String) null, 0, (EntityWrapper) null, (Integer) null, (Integer) null, 31, (DefaultConstructorMarker) null);
    }

    public static final class UserEducationFactory {

        private UserEducationFactory() {
        }

        public UserEducationFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A null request id becomes 0, is kept in version, and is passed to the constructor as
         * userId. The education entity is looked up by its id under "education" only when the
         * request names one; otherwise it stays null. Mask 1 gives the new entry a random uuid, so
         * two entries built from the same request are not equal.
         */
        @NotNull
        public final UserEducationEntry fromRequest(@NotNull UserEducation userEducation) {
            int id;
            Intrinsics.checkNotNullParameter(userEducation, "userEducation");
            Integer value = userEducation.getId();
            if (value != null) {
                id = value.intValue();
            } else {
                id = 0;
            }

            int version = id;
            EntityWrapper education = null;
            Number educationId = userEducation.getEducation();
            if (educationId != null) {
                RealmEntityStore store = RealmEntityStore.Companion;
                value = userEducation.getEducation();
                EntityWrapper found;
                if (value != null) {
                    id = value.intValue();
                } else {
                    id = 0;
                }

                found = store.findEntity("education", id);
                education = found;
            }

            Integer admissionYear = userEducation.getAdmissionYear();
            Integer graduationYear = userEducation.getGraduationYear();
            return new UserEducationEntry(null, version, education, admissionYear, graduationYear, 1, null);
        }
    }
}
