/*
 * Abstract binding base for a layout with two TextViews and three included layouts, each include
 * arriving from the subclass as its own SwitchItemBinding. The constructor stores all five in
 * argument order. mViewModel is typed as EducationItem and is not set here.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.profile.edit.EducationItem;

public abstract class ThreeIncludeBinding extends ViewDataBinding {
    public final TextView textFirst;
    /**
     * A child binding object for an included layout rather than a view; its views are reached
     * through its own fields.
     */
    public final SwitchItemBinding includeFirst;
    public final TextView textSecond;
    public final SwitchItemBinding includeSecond;
    public final SwitchItemBinding includeThird;
    protected EducationItem mViewModel;

    protected ThreeIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textFirst
        , SwitchItemBinding includeFirst
        , TextView textSecond
        , SwitchItemBinding includeSecond
        , SwitchItemBinding includeThird
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textFirst = textFirst;
        this.includeFirst = includeFirst;
        this.textSecond = textSecond;
        this.includeSecond = includeSecond;
        this.includeThird = includeThird;
    }
}
