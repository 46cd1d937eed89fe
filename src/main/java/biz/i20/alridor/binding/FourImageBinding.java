/*
 * Abstract binding base whose subclass passes in three located ImageViews and a TextView; the
 * constructor stores them in argument order, first, second, label, third.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.eventlist.InstanceListItem;

/**
 * Holds three image views and a label, despite the class name. The InstanceListItem is available to
 * subclasses.
 */
public abstract class FourImageBinding extends ViewDataBinding {
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final TextView textLabel;
    public final ImageView imageThird;
    /**
     * Never assigned in this class; left for the subclass to set.
     */
    protected InstanceListItem mViewModel;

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
