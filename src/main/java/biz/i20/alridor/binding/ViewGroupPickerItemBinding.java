/*
 * Abstract data-binding holder for a picker row: a check box beside an included
 * TextImageTextBinding, both exposed as final fields.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewGroupPickerItemBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextImageTextBinding includedView;

    /**
     * The included binding arrives already built. No setters are declared here, so any values are
     * set on includedView or by a subclass.
     */
    protected ViewGroupPickerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkBox, TextImageTextBinding includedView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.includedView = includedView;
    }

}
