/*
 * Abstract binding pairing a SwitchCompat with a nested ImageTextsBinding that lays out the
 * option's icon and texts.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchHeaderBinding extends ViewDataBinding {
    public final SwitchCompat now;
    public final ImageTextsBinding optionBody;

    /**
     * toggleSwitch is stored as now and header as optionBody.
     */
    protected SwitchHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  SwitchCompat toggleSwitch, ImageTextsBinding header) {
        super(_bindingComponent, _root, _localFieldCount);
        this.now = toggleSwitch;
        this.optionBody = header;
    }
}
