/*
 * Holds two text views, the second exposed as value, and a protected string field for subclasses;
 * no setter is declared here.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding extends ViewDataBinding {

    // Variables
    public final TextView mFirstText;
    public final TextView value;
    protected String mStringValue;

    protected TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView mFirstText
        , TextView mSecondText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mFirstText = mFirstText;
        this.value = mSecondText;
    }

}
