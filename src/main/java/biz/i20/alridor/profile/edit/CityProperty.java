/*
 * A mutable property reference bound to one pending profile: get reads the profile's city, and set
 * casts its argument to String and writes it back.
 */
package biz.i20.alridor.profile.edit;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

final class CityProperty extends MutablePropertyReference0Impl {
    CityProperty(PendingUserProfile pendingUserProfile) {
        super(pendingUserProfile, PendingUserProfile.class, "city", "getCity()Ljava/lang/String;", 0);
    }

    @Override
    public Object get() {
        return ((PendingUserProfile) this.receiver).getCity();
    }

    @Override
    public void set(Object obj) {
        ((PendingUserProfile) this.receiver).setCity((String) obj);
    }
}
