/*
 * Base of the item kinds; its private constructor is reached only through the public one taking an
 * unused marker.
 */
package biz.i20.alridor.imageslider.wrapper;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class SealedItem {
    private SealedItem() {
    }

    public SealedItem(DefaultConstructorMarker marker) {
        this();
    }
}
