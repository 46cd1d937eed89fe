/*
 * Exposes EntityWrapper's generatedId getter as a Kotlin property reference, and the static
 * instance reads the value by casting the receiver and calling getGeneratedId.
 */
package biz.i20.data.database.filter;

import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

final /* synthetic */ class GeneratedIdProperty extends PropertyReference1Impl {
    public static final /* synthetic */ KProperty1 instance = new GeneratedIdProperty();
    GeneratedIdProperty() {
        // The descriptor "getGeneratedId()I" names a getter that returns an int, which get then
        // returns boxed as an Object.
        super(EntityWrapper.class, "generatedId", "getGeneratedId()I", 0);
    }

    @Override
    public Object get(Object receiver) {
        return ((EntityWrapper) receiver).getGeneratedId();
    }
}
