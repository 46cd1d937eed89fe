/*
 * Builds a view holder whose root is a vertical LinearLayout that also serves as the container for
 * child views. The nested factory passes the one layout as both root and container, so
 * getContainer returns the holder's own root view.
 */
package biz.i20.alridor.widget.composite;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import biz.i20.alridor.ui.viewholder.BaseViewHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CompositeHolder extends BaseViewHolder {
    public static final Factory factory = new Factory(null);
    private final LinearLayout container;

    public CompositeHolder(View root, LinearLayout linear) {
        super(root);
        this.container = linear;
    }

    public final LinearLayout getContainer() {
        return this.container;
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final CompositeHolder create(Context ctx) {
            LinearLayout layout = new LinearLayout(ctx);
            // Value 1 is LinearLayout.VERTICAL, so added children stack top to bottom.
            layout.setOrientation(1);
            return new CompositeHolder(layout, layout);
        }

    }
}
