package io.realm;

/**
 * Field getters of the Realm proxy interface that the annotation processor generated for
 * DCParamModel (the release build shrank its name to v0); DCParamModel implements them.
 */
public interface v0 {
    int b();
    int a();
    String C();
    int H();
    double G();
    boolean x();
    String o0();
}
