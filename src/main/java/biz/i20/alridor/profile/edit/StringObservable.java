/*
 * A string observable that doubles as a Kotlin property delegate. Both the plain getValue and
 * setValue pair and the operator forms end in the inherited get and set, passing property metadata
 * that is never read.
 */
package biz.i20.alridor.profile.edit;

import biz.i20.alridor.observable.ObservableString;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class StringObservable extends ObservableString {
    static final KProperty[] $$delegatedProperties;
    // The value property delegates to this observable itself
    private final StringObservable self = this;

    static {
        // Metadata for the value property, passed by the plain getValue and setValue as their
        // single entry.
        KProperty valueProperty = Reflection.mutableProperty1(new MutablePropertyReference1Impl(StringObservable.class, "value", "getValue()Ljava/lang/String;", 0));
        $$delegatedProperties = new KProperty[]{valueProperty};
    }

    public final void setDelegateValue(Object thisRef, KProperty<?> property, String value) {
        set(value);
    }

    public StringObservable(String str) {
        super(str);
    }

    public StringObservable() {
        // Passes null with mask 1, so the constructor below swaps it for "" and a new instance
        // starts empty rather than null.
        this(null, 1, null);
    }

    public StringObservable(String str, int mask, DefaultConstructorMarker marker) {
        // Only bit 1 is read. When it is clear, str is kept as given, even if it is null.
        this((mask & 1) != 0 ? "" : str);
    }

    public final void setValue(String str) {
        self.setDelegateValue(this, $$delegatedProperties[0], str);
    }

    public final String getValue() {
        return self.getDelegateValue(this, $$delegatedProperties[0]);
    }

    public final String getDelegateValue(Object thisRef, KProperty<?> property) {
        return get();
    }

    /**
     * The names Kotlin looks for when a property is delegated to this observable ("by").
     */
    public final String getValue(Object thisRef, KProperty<?> property) {
        // thisRef and property are ignored, so one instance can back a property on any owner.
        return getDelegateValue(thisRef, property);
    }

    public final void setValue(Object thisRef, KProperty<?> property, String value) {
        setDelegateValue(thisRef, property, value);
    }
}
