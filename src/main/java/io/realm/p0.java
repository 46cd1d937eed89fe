package io.realm;

import biz.i20.data.database.model.ActionArgsModel;

/**
 * Field getters of the Realm proxy interface that the annotation processor generated for
 * RealmEntry (the release build shrank its name to p0); RealmEntry implements them.
 */
public interface p0 {
    ActionArgsModel g0();
    int b();
    String e();
    RealmList g();
    RealmList f();
    int a();
}
