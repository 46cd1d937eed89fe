/*
 * A mutable property reference bound to one pending profile: get reads the profile's date of
 * birth, and set casts its argument to a threeten LocalDate and writes it back.
 */
package biz.i20.alridor.profile.edit;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

import org.threeten.bp.LocalDate;

final class DateOfBirthProperty extends MutablePropertyReference0Impl {
    DateOfBirthProperty(PendingUserProfile pendingUserProfile) {
        super(pendingUserProfile, PendingUserProfile.class, "dateOfBirth", "getDateOfBirth()Lorg/threeten/bp/LocalDate;", 0);
    }

    @Override
    public Object get() {
        return ((PendingUserProfile) this.receiver).getDateOfBirth();
    }

    @Override
    public void set(Object obj) {
        ((PendingUserProfile) this.receiver).setDateOfBirth((LocalDate) obj);
    }
}
