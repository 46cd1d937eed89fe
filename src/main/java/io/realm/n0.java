package io.realm;

/**
 * Field getters of the Realm proxy interface that the annotation processor generated for
 * RealmRecord (the release build shrank its name to n0); RealmRecord implements them.
 */
public interface n0 {
    RealmList k();
    int b();
    String Z();
    int a();
    RealmList m();
    RealmList M();
}
