/*
 * A mutable property reference bound to one pending profile: get reads the profile's company, and
 * set casts its argument to String and writes it back.
 */
package biz.i20.alridor.profile.edit;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

final class CompanyProperty extends MutablePropertyReference0Impl {
    CompanyProperty(PendingUserProfile pendingUserProfile) {
        super(pendingUserProfile, PendingUserProfile.class, "company", "getCompany()Ljava/lang/String;", 0);
    }

    @Override
    public Object get() {
        return ((PendingUserProfile) this.receiver).getCompany();
    }

    @Override
    public void set(Object obj) {
        ((PendingUserProfile) this.receiver).setCompany((String) obj);
    }
}
