/*
 * Wraps a value that may be absent, and compares, hashes and prints by that value alone.
 */
package biz.i20.alridor.stream;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MaybeModel<T> {
    private final T model;

    public MaybeModel() {
        this(null, 1, null);
    }

    public MaybeModel(T model) {
        this.model = model;
    }

    /**
     * With bit 1 of mask set the argument is dropped and the wrapper is empty, which is how the
     * no-argument constructor builds its instance.
     */
    public MaybeModel(Object model, int mask, DefaultConstructorMarker marker) {
        this((T) ((mask & 1) != 0 ? null : model));
    }

    public final T getModel() {
        return this.model;
    }

    /**
     * A wrapper built with null counts as empty, just like one from the no-argument constructor.
     */
    public final boolean hasModel() {
        return this.model != null;
    }

    /**
     * Returns its argument as is and ignores the wrapped value.
     */
    public final T passThrough(T value) {
        return value;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        return this == obj || ((obj instanceof MaybeModel) && Intrinsics.areEqual(this.model, ((MaybeModel) obj).model));
    }

    @Override // java.lang.Object
    public int hashCode() {
        T model = this.model;
        // An empty wrapper hashes to 0 and a filled one to its model's hash, so new
        // MaybeModel(x).hashCode() equals x.hashCode().
        if (model != null) {
            return model.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "MaybeModel(model=" + this.model + ")";
    }
}
