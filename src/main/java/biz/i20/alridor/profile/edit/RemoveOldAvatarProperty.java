/*
 * Wraps the removeOldAvatar flag of one PendingUserProfile as a Kotlin property reference that can
 * be changed. getRemoveProperty returns it for every field except AVATAR.
 */
package biz.i20.alridor.profile.edit;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

final class RemoveOldAvatarProperty extends MutablePropertyReference0Impl {

    RemoveOldAvatarProperty(PendingUserProfile pendingUserProfile) {
        super(pendingUserProfile, PendingUserProfile.class, "removeOldAvatar", "getRemoveOldAvatar()Z", 0);
    }

    @Override
    public Object get() {
        return ((PendingUserProfile) this.receiver).getRemoveOldAvatar();
    }

    /**
     * A null value throws NullPointerException when unboxed to boolean.
     */
    @Override
    public void set(Object value) {
        ((PendingUserProfile) this.receiver).setRemoveOldAvatar((Boolean) value);
    }
}
