/*
 * Base of the pick results; subclasses call the marker constructor with null.
 */
package biz.i20.alridor.util.image;

public abstract class PickResult {
    private PickResult() {
    }

    public PickResult(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }
}
