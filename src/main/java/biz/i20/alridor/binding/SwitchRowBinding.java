/*
 * Abstract base binding for an option row with an included image-and-texts body and a SwitchCompat
 * toggle, bound to a nullable date-time option through the abstract setItem.
 */
package biz.i20.alridor.binding;

import android.view.View;

public abstract class SwitchRowBinding extends androidx.databinding.ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final biz.i20.alridor.binding.ImageTextsBinding optionBody;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.SwitchCompat sendNowSwitcher;
    // variables
    @androidx.annotation.Nullable
    protected biz.i20.alridor.push.option.datetime.DateTimeOption mItem;

    /**
     * The parameter names differ from the fields: container is stored as optionBody and
     * toggleSwitch as sendNowSwitcher.
     */
    protected SwitchRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , biz.i20.alridor.binding.ImageTextsBinding container
        , androidx.appcompat.widget.SwitchCompat toggleSwitch
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.optionBody = container;
        this.sendNowSwitcher = toggleSwitch;
    }

    //setters
    public abstract void setItem(@androidx.annotation.Nullable biz.i20.alridor.push.option.datetime.DateTimeOption Item);
}
