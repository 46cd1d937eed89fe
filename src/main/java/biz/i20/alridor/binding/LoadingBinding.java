/*
 * Abstract binding that exposes a progress indicator and a frame overlay from one layout. It
 * declares no variables, so callers work on these two views directly rather than through binding
 * expressions.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class LoadingBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final FrameLayout overlay;

    protected LoadingBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @Nullable ProgressBar progress
        , @Nullable FrameLayout overlay
        ) {
        super(bindingComponent, root, localFieldCount);
        this.progress = progress;
        this.overlay = overlay;
    }
}
