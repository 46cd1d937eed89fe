/*
 * A mutable property reference bound to one pending profile: get reads the profile's old surname,
 * and set casts its argument to String and writes it back.
 */
package biz.i20.alridor.profile.edit;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

final class OldSurNameProperty extends MutablePropertyReference0Impl {
    OldSurNameProperty(PendingUserProfile pendingUserProfile) {
        super(pendingUserProfile, PendingUserProfile.class, "oldSurName", "getOldSurName()Ljava/lang/String;", 0);
    }

    @Override
    public Object get() {
        return ((PendingUserProfile) this.receiver).getOldSurName();
    }

    @Override
    public void set(Object obj) {
        ((PendingUserProfile) this.receiver).setOldSurName((String) obj);
    }
}
