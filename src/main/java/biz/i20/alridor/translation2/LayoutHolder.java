/*
 * Holds a single root view; Factory.create makes one whose root is a FrameLayout containing only a
 * progress bar.
 */
package biz.i20.alridor.translation2;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import biz.i20.alridor.util.ViewHelper;

public final class LayoutHolder {
    private final View root;

    /**
     * Create a new holder with the given root
     *
     * @param root the layout's root
     */
    public LayoutHolder(View root) {
        this.root = root;
    }

    public final View getRoot() {
        return this.root;
    }

    public static final Factory factory = new Factory();

    public static final class Factory {

        public final LayoutHolder create(Context ctx) {
            final FrameLayout view = new FrameLayout(ctx);
            // The frame itself is passed to build the progress bar, which then becomes its only
            // child.
            view.addView(ViewHelper.INSTANCE.createProgressBar(view));
            return new LayoutHolder(view);
        }

        private Factory() {
        }
    }
}
