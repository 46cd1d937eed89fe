/*
 * Base binding that exposes a single label text view and passes the remaining arguments to the
 * base class.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextOnlyBinding  extends ViewDataBinding  {
    public final TextView label;


    protected TextOnlyBinding(Object bindingComponent, View root, int localFieldCount,
                              TextView label) {
        super(bindingComponent,root, localFieldCount);
        this.label = label;
    }
}
