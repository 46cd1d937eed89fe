package io.realm;

/**
 * Field getters of the Realm proxy interface that the annotation processor generated for
 * FilterSettings (the release build shrank its name to t0); FilterSettings implements them.
 */
public interface t0 {
    RealmList l();
    String T();
    String e();
    RealmList f();
    int b();
    int a();
    RealmList g();
}
