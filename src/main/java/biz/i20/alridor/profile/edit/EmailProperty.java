/*
 * A mutable property reference bound to one pending profile: get reads the profile's email, and
 * set casts its argument to String and writes it back.
 */
package biz.i20.alridor.profile.edit;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

final class EmailProperty extends MutablePropertyReference0Impl {
    EmailProperty(PendingUserProfile pendingUserProfile) {
        super(pendingUserProfile, PendingUserProfile.class, "email", "getEmail()Ljava/lang/String;", 0);
    }

    @Override
    public Object get() {
        return ((PendingUserProfile) this.receiver).getEmail();
    }

    @Override
    public void set(Object obj) {
        ((PendingUserProfile) this.receiver).setEmail((String) obj);
    }
}
