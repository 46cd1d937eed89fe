/*
 * A mutable property reference bound to one pending profile: get reads the profile's phone, and
 * set casts its argument to String and writes it back.
 */
package biz.i20.alridor.profile.edit;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

final class PhoneProperty extends MutablePropertyReference0Impl {
    PhoneProperty(PendingUserProfile pendingUserProfile) {
        super(pendingUserProfile, PendingUserProfile.class, "phone", "getPhone()Ljava/lang/String;", 0);
    }

    @Override
    public Object get() {
        return ((PendingUserProfile) this.receiver).getPhone();
    }

    @Override
    public void set(Object obj) {
        ((PendingUserProfile) this.receiver).setPhone((String) obj);
    }
}
