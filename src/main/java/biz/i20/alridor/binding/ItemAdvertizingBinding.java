/*
 * Abstract binding whose only exposed view is a RecyclerView. The constructor stores its list
 * argument as componentSliderRecycler, so callers configure the list directly.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemAdvertizingBinding extends ViewDataBinding {
    // views
    @NonNull
    public final RecyclerView componentSliderRecycler;

    protected ItemAdvertizingBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @Nullable RecyclerView list
        ) {
        super(bindingComponent, root, localFieldCount);
        this.componentSliderRecycler = list;
    }
}
