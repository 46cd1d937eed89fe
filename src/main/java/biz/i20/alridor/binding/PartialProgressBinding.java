/*
 * Base binding for a progress layout with no view fields and a single boolean flag, which is set
 * through the abstract setFlag.
 */
package biz.i20.alridor.binding;

import android.view.View;

public abstract class PartialProgressBinding extends androidx.databinding.ViewDataBinding {

    // variables
    protected boolean mFlag;

    protected PartialProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    //setters
    public abstract void setFlag(boolean Flag);
}
