/*
 * A mutable property reference bound to one pending profile: get reads the profile's name, and set
 * casts its argument to String and writes it back.
 */
package biz.i20.alridor.profile.edit;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

final class NameProperty extends MutablePropertyReference0Impl {
    NameProperty(PendingUserProfile pendingUserProfile) {
        super(pendingUserProfile, PendingUserProfile.class, "name", "getName()Ljava/lang/String;", 0);
    }

    @Override
    public Object get() {
        return ((PendingUserProfile) this.receiver).getName();
    }

    @Override
    public void set(Object obj) {
        ((PendingUserProfile) this.receiver).setName((String) obj);
    }
}
