package io.realm;

import biz.i20.data.database.model.Profile;
import biz.i20.data.database.model.RealmEntry;

/**
 * Field getters of the Realm proxy interface that the annotation processor generated for
 * Profile (the release build shrank its name to r0); Profile implements them.
 */
public interface r0 {
    RealmList g();
    RealmList f();
    int b();
    String e();
    int a();
    Integer y();
    RealmList z();
    RealmEntry h();
    Profile V();
    RealmList Q();
    RealmList u();
    RealmList O();
    RealmList L();
    RealmList B();
    RealmList f0();
    RealmList v();
    RealmList d0();
    RealmList k();
    RealmList m();
    RealmList K();
    RealmList r();
}
