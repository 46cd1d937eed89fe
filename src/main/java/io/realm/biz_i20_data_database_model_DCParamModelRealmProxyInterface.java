package io.realm;

/**
 * Field getters of the Realm proxy interface that the annotation processor generated for
 * DCParamModel; DCParamModel implements them.
 */
public interface biz_i20_data_database_model_DCParamModelRealmProxyInterface {
    int realmGet$generatedId();
    int realmGet$id();
    String realmGet$key();
    int realmGet$valueType();
    double realmGet$doubleValue();
    boolean realmGet$booleanValue();
    String realmGet$fString();
}
