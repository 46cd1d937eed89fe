/*
 * A mutable property reference bound to one pending profile: get reads the profile's info text,
 * and set casts its argument to String and writes it back.
 */
package biz.i20.alridor.profile.edit;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

final class InfoProperty extends MutablePropertyReference0Impl {
    InfoProperty(PendingUserProfile pendingUserProfile) {
        super(pendingUserProfile, PendingUserProfile.class, "info", "getInfo()Ljava/lang/String;", 0);
    }

    @Override
    public Object get() {
        return ((PendingUserProfile) this.receiver).getInfo();
    }

    @Override
    public void set(Object obj) {
        ((PendingUserProfile) this.receiver).setInfo((String) obj);
    }
}
