/*
 * Abstract binding base for a layout of five film image views inside a ConstraintLayout; the
 * constructor keeps the ConstraintLayout as the public container field.
 */
package biz.i20.alridor.binding;

import android.view.View;

public abstract class PartialAttachedImages4Binding extends androidx.databinding.ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    protected PartialAttachedImages4Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView0Film
        , android.widget.ImageView imageView1Film
        , android.widget.ImageView imageView2Film
        , android.widget.ImageView imageView3Film
        , android.widget.ImageView imageView4Film
        , androidx.constraintlayout.widget.ConstraintLayout container
    ) {
        // The local field count goes to the parent, which uses it to size its tracking of observed
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
