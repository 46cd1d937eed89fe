/*
 * Binds the oldAvatarNewPath field of one PendingUserProfile as a Kotlin property reference that
 * can be changed, forwarding get and set to the profile. PendingUserProfile.getPathProperty
 * returns it for any field other than AVATAR.
 */
package biz.i20.alridor.profile.edit;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

final class OldAvatarNewPathProperty extends MutablePropertyReference0Impl {

    OldAvatarNewPathProperty(PendingUserProfile pendingUserProfile) {
        super(pendingUserProfile, PendingUserProfile.class, "oldAvatarNewPath", "getOldAvatarNewPath()Ljava/lang/String;", 0);
    }

    @Override
    public Object get() {
        return ((PendingUserProfile) this.receiver).getOldAvatarNewPath();
    }

    @Override
    public void set(Object value) {
        ((PendingUserProfile) this.receiver).setOldAvatarNewPath((String) value);
    }
}
