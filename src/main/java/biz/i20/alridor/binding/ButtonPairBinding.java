/*
 * Base binding for a layout with a primary and a secondary button, holding an unregister dialog
 * fragment as its bound item; subclasses implement setItem.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonPairBinding extends ViewDataBinding {
    public final Button primaryButton;

    public final Button secondaryButton;

    /**
     * Holds the value that a subclass stores through setItem.
     */
    protected biz.i20.alridor.contest.registration.UnregisterDialogFragment item;

    protected ButtonPairBinding(Object bindingComponent, View root, int localFieldCount,
                                Button primaryButton,
                                TextView textView,
                                Button secondaryButton) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    public abstract void setItem(biz.i20.alridor.contest.registration.UnregisterDialogFragment item);
}
