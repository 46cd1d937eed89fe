/*
 * An int observable that also carries Kotlin delegate accessors. getValue and setDelegateValue end
 * in the inherited get and set, and the property argument is never read.
 */
package biz.i20.alridor.profile.edit;

import androidx.databinding.ObservableInt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class IntObservable extends ObservableInt {
    /**
     * Metadata for the value property, passed by getValue as its single entry.
     */
    static final KProperty[] $$delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(IntObservable.class, "value", "getValue()I", 0))};
    // The value property delegates to this observable itself
    private final IntObservable self = this;

    public IntObservable() {
        // Mask 1 leaves value at its default, so a new instance starts at 0.
        this(0, 1, null);
    }

    public IntObservable(int value) {
        super(value);
    }

    public IntObservable(int value, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : value);
    }

    public final int getValue() {
        return self.getDelegateValue(this, $$delegatedProperties[0]);
    }

    public final int getDelegateValue(Object thisRef, KProperty<?> property) {
        return get();
    }

    public final void setDelegateValue(Object thisRef, KProperty<?> property, int value) {
        set(value);
    }
}
