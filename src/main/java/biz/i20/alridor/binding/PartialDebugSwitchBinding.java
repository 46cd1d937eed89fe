/*
 * Abstract binding base for a layout whose one view is a SwitchCompat toggle, which the
 * constructor keeps in a public final field for subclasses and callers.
 */
package biz.i20.alridor.binding;

import android.view.View;

public abstract class PartialDebugSwitchBinding extends androidx.databinding.ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.SwitchCompat toggleSwitch;

    protected PartialDebugSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.SwitchCompat toggleSwitch
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toggleSwitch = toggleSwitch;
    }
}
