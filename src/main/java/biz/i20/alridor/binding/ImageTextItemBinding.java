/*
 * Abstract binding base for an icon-and-label item. It exposes both views and a bindable
 * LikeContract viewModel, and leaves setViewModel to subclasses.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final TextView label;
    // variables
    @Bindable
    protected biz.i20.alridor.util.like.LikeContract viewModel;

    public abstract void setViewModel(@Nullable biz.i20.alridor.util.like.LikeContract Card);

    protected ImageTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
    }
}
