package biz.i20.alridor.profile.edit;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

/**
 * Mutable reference to PendingUserProfile.surName; get and set pass straight through to the
 * receiver's accessors.
 */
final class SurNameProperty extends MutablePropertyReference0Impl {
    SurNameProperty(PendingUserProfile pendingUserProfile) {
        super(pendingUserProfile, PendingUserProfile.class, "surName", "getSurName()Ljava/lang/String;", 0);
    }

    @Override
    public Object get() {
        return ((PendingUserProfile) this.receiver).getSurName();
    }

    @Override
    public void set(Object obj) {
        ((PendingUserProfile) this.receiver).setSurName((String) obj);
    }
}
