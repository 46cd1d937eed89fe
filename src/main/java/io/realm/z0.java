package io.realm;

import biz.i20.data.database.model.Profile;

/**
 * Field getters of the Realm proxy interface that the annotation processor generated for
 * RelationshipModel (the release build shrank its name to z0); RelationshipModel implements them.
 */
public interface z0 {
    int b();
    String p0();
    String e();
    RealmList<Profile> n();
    int P();
    int a();
}
