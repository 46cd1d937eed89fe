/*
 * Holds the single text view of a title layout, which a subclass constructor sets once.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding5 extends ViewDataBinding {
    @NonNull
    public final TextView labelText;

    protected TitleBinding5(Object _bindingComponent, View _root, int _localFieldCount, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
    }

}
