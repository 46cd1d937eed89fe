/*
 * Abstract binding for a layout with a title label and two included sub-layouts, each exposed as
 * its own ComponentTimeCounterPlateBinding. Callers bind the left and right actions independently
 * through those nested bindings. No variables or setters are declared; the three fields are set
 * once in the constructor.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class DualActionBinding extends ViewDataBinding {
    // views
    @NonNull
    public final TextView title;
    @NonNull
    public final ComponentTimeCounterPlateBinding leftAction;
    @NonNull
    public final ComponentTimeCounterPlateBinding rightAction;

    protected DualActionBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @Nullable TextView title
        , @Nullable ComponentTimeCounterPlateBinding leftAction
        , @Nullable ComponentTimeCounterPlateBinding rightAction
        ) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.leftAction = leftAction;
        this.rightAction = rightAction;
    }
}
