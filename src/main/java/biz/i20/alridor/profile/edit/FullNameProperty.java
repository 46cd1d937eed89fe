/*
 * A mutable property reference bound to one pending profile under the name "fullName": get reads
 * through getFullNameValue, and set casts to String and calls setFullName.
 */
package biz.i20.alridor.profile.edit;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

final class FullNameProperty extends MutablePropertyReference0Impl {
    FullNameProperty(PendingUserProfile pendingUserProfile) {
        super(pendingUserProfile, PendingUserProfile.class, "fullName", "getFullName()Ljava/lang/String;", 0);
    }

    @Override
    public Object get() {
        return ((PendingUserProfile) this.receiver).getFullNameValue();
    }

    @Override
    public void set(Object obj) {
        ((PendingUserProfile) this.receiver).setFullName((String) obj);
    }
}
