/*
 * A mutable property reference bound to one pending profile: get reads the profile's profession,
 * and set casts its argument to String and writes it back.
 */
package biz.i20.alridor.profile.edit;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

final class ProfessionProperty extends MutablePropertyReference0Impl {
    ProfessionProperty(PendingUserProfile pendingUserProfile) {
        super(pendingUserProfile, PendingUserProfile.class, "profession", "getProfession()Ljava/lang/String;", 0);
    }

    @Override
    public Object get() {
        return ((PendingUserProfile) this.receiver).getProfession();
    }

    @Override
    public void set(Object obj) {
        ((PendingUserProfile) this.receiver).setProfession((String) obj);
    }
}
