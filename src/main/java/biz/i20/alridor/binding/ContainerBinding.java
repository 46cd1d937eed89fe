/*
 * Abstract binding that gives callers direct handles to a frame container, a row of buttons and a
 * title label in one inflated layout. The constructor's message argument becomes the title field.
 * There are no variables or setters, so the caller places content into these views directly.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {
    // views
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final LinearLayout buttons;
    @NonNull
    public final TextView title;

    protected ContainerBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @Nullable FrameLayout container
        , @Nullable LinearLayout buttons
        , @Nullable TextView message
        ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.buttons = buttons;
        this.title = message;
    }
}
