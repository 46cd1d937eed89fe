package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.eventlist.InstanceItem2;

/**
 * Holds three image views and a label, despite the class name. The InstanceItem2 is available to
 * subclasses.
 */
public abstract class FourImageBinding extends ViewDataBinding {
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final TextView textLabel;
    public final ImageView imageThird;
    protected InstanceItem2 mViewModel;

    protected FourImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageFirst
        , ImageView imageSecond
        , TextView textLabel
        , ImageView imageThird
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.textLabel = textLabel;
        this.imageThird = imageThird;
    }
}
