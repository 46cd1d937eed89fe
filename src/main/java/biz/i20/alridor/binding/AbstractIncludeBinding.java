/*
 * Holds one included layout's binding, a TextImageTextBinding, as a public final field. The parent
 * view reaches the nested views through it.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractIncludeBinding extends ViewDataBinding {
    @NonNull
    public final biz.i20.alridor.binding.TextImageTextBinding includedLayout;

    protected AbstractIncludeBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull biz.i20.alridor.binding.TextImageTextBinding includedLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        // The nested binding is passed in already built. This class only keeps a reference to it.
        this.includedLayout = includedLayout;
    }
}
