/*
 * A generic observable field that also carries Kotlin delegate accessors. getValue and setValue go
 * through getDelegateValue and setDelegateValue to the inherited get and set, ignoring the
 * property argument.
 */
package biz.i20.alridor.profile.edit;

import androidx.databinding.ObservableField;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ObservableRef<T> extends ObservableField<T> {
    static final KProperty[] $$delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(ObservableRef.class, "value",
            "getValue()Ljava/lang/Object;", 0))};
    // The value property delegates to this observable itself
    private final ObservableRef self = this;

    public ObservableRef() {
        // Mask 1 leaves value at its default, so the field starts out null.
        this(null, 1, null);
    }

    public ObservableRef(T value) {
        super(value);
    }

    public ObservableRef(Object value, int mask, DefaultConstructorMarker marker) {
        // The cast to T is unchecked, so no type check happens here.
        this((T) ((mask & 1) != 0 ? null : value));
    }

    public final T getValue() {
        return (T) self.getDelegateValue(this, $$delegatedProperties[0]);
    }

    public final T getDelegateValue(Object thisRef, KProperty<?> property) {
        return get();
    }

    public final void setValue(T value) {
        self.setDelegateValue(this, $$delegatedProperties[0], value);
    }

    public final void setDelegateValue(Object thisRef, KProperty<?> property, T value) {
        set(value);
    }
}
