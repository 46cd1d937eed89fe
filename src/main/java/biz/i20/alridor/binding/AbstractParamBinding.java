/*
 * Declares a data-binding base that receives three int values and one boolean flag through
 * abstract setters; concrete subclasses implement the setters and can keep the values in the
 * protected fields below.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractParamBinding extends ViewDataBinding {

     abstract public void setFirstValue(int value);

    abstract public void setSecondValue(int value);

    abstract public void setThirdValue(int value);

    abstract public void setFlag(boolean value);

    protected AbstractParamBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    protected int mVariableA;

    protected int mVariableB;

    protected int mVariableC;

    protected boolean mVariableD;

}
