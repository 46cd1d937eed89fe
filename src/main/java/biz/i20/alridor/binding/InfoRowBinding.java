/*
 * Abstract binding base for a row with an icon, a title and a subtitle inside a ConstraintLayout,
 * with an abstract setItem that takes an AddressSection.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.component.part.AddressSection;

/**
 * A row with an icon, a title and a subtitle.
 */
public abstract class InfoRowBinding extends ViewDataBinding {
    public final ConstraintLayout root;
    public final ImageView icon;
    public final TextView subtitleView;
    public final TextView titleView;
    
    /**
     * The order is root, icon, title, subtitle. The two TextViews share a type, so swapping them
     * compiles but binds the title to the subtitle field.
     */
    protected InfoRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout root, ImageView icon, TextView titleView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.icon = icon;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
    /**
     * Abstract here; each subclass decides how the AddressSection fills the row.
     */
    public abstract void setItem(AddressSection item);
}
