/*
 * Wraps the removeAvatar flag of one PendingUserProfile as a Kotlin property reference that can be
 * changed. getRemoveProperty hands it out for the AVATAR field.
 */
package biz.i20.alridor.profile.edit;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

final class RemoveAvatarProperty extends MutablePropertyReference0Impl {

    RemoveAvatarProperty(PendingUserProfile pendingUserProfile) {
        super(pendingUserProfile, PendingUserProfile.class, "removeAvatar", "getRemoveAvatar()Z", 0);
    }

    @Override
    public Object get() {
        return ((PendingUserProfile) this.receiver).getRemoveAvatar();
    }

    /**
     * Unboxing a null value here throws NullPointerException.
     */
    @Override
    public void set(Object value) {
        ((PendingUserProfile) this.receiver).setRemoveAvatar((Boolean) value);
    }
}
