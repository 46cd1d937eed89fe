/*
 * Abstract data-binding base for a group picker row with an add text view and a LinearLayout of
 * groups. A UserGroupPicker model given to setModel drives it.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.ng.engine.component.parts.users.UserGroupPicker;

public abstract class TextRowArrowBinding
extends ViewDataBinding {
    public final LinearLayout groups;
    protected UserGroupPicker model;
    public final TextView add;

    /**
     * The text view argument comes first, then the groups layout.
     */
    protected TextRowArrowBinding(Object object, View view, int n, TextView textView, LinearLayout linearLayout) {
        super(object, view, n);
        this.add = textView;
        this.groups = linearLayout;
    }

    public abstract void setModel(UserGroupPicker model);
}
