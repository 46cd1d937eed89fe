/*
 * Holds the title TextView and its FrameLayout container of a simple text layout as public final
 * fields, filled once from the constructor arguments.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTextBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.FrameLayout container;

    protected AbstractTextBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.widget.TextView zalveroTextView
        , @NonNull android.widget.FrameLayout container
        ) {
        super(bindingComponent, root, localFieldCount);
        // title is the TextView passed as zalveroTextView, so callers reach that view through this
        // field.
        this.title = zalveroTextView;
        this.container = container;
    }
}
