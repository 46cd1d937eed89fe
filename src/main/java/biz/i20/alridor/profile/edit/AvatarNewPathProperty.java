/*
 * Exposes the avatarNewPath field of one PendingUserProfile as a Kotlin property reference that
 * can be changed and is bound to that profile. get and set go straight to the profile's getter and
 * setter.
 */
package biz.i20.alridor.profile.edit;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

final class AvatarNewPathProperty extends MutablePropertyReference0Impl {

    AvatarNewPathProperty(PendingUserProfile pendingUserProfile) {
        super(pendingUserProfile, PendingUserProfile.class, "avatarNewPath", "getAvatarNewPath()Ljava/lang/String;", 0);
    }

    @Override
    public Object get() {
        return ((PendingUserProfile) this.receiver).getAvatarNewPath();
    }

    @Override
    public void set(Object value) {
        ((PendingUserProfile) this.receiver).setAvatarNewPath((String) value);
    }
}
