/*
 * A boolean observable that also acts as a Kotlin property delegate. Reads and writes end in the
 * inherited get and set, whether they go through the plain getValue and setValue or through the
 * operator forms taking thisRef and property. The property metadata is carried along but never
 * read.
 */
package biz.i20.alridor.profile.edit;

import biz.i20.alridor.observable.ObservableBoolean;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class BooleanObservable extends ObservableBoolean {
    /**
     * Holds the metadata for the value property, built in the static block. Each accessor passes
     * its single entry.
     */
    static final KProperty[] $$delegatedProperties;
    // The value property delegates to this observable itself
    private final BooleanObservable self = this;

    public final boolean getValue() {
        return self.getDelegateValue(this, $$delegatedProperties[0]);
    }

    static {
        KProperty valueProperty = Reflection.mutableProperty1(new MutablePropertyReference1Impl(BooleanObservable.class, "value", "getValue()Z", 0));
        $$delegatedProperties = new KProperty[]{valueProperty};
    }

    public final boolean getDelegateValue(Object thisRef, KProperty<?> property) {
        // Returns the stored boolean whatever thisRef and property are, so any owner can delegate
        // a property to this instance.
        return get();
    }

    public final void setDelegateValue(Object thisRef, KProperty<?> property, boolean value) {
        set(value);
    }

    public BooleanObservable(boolean value) {
        super(value);
    }

    public BooleanObservable() {
        // Mask 1 marks value as left out, so a new instance starts at false.
        this(false, 1, null);
    }

    public BooleanObservable(boolean value, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : value);
    }

    public final void setValue(boolean value) {
        self.setDelegateValue(this, $$delegatedProperties[0], value);
    }

    /**
     * The names Kotlin looks for when a property is delegated to this observable ("by").
     */
    public final boolean getValue(Object thisRef, KProperty<?> property) {
        // Both arguments go straight through to the delegate accessors, which ignore them.
        return getDelegateValue(thisRef, property);
    }

    public final void setValue(Object thisRef, KProperty<?> property, boolean value) {
        setDelegateValue(thisRef, property, value);
    }
}
