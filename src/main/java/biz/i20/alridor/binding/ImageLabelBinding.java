/*
 * Abstract binding base that exposes an image and a title text view, and leaves setViewModel,
 * which takes a ContestHeaderComponent, to subclasses.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.ui.header.partial.ContestHeaderComponent;

public abstract class ImageLabelBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final TextView title;

    public abstract void setViewModel(@Nullable ContestHeaderComponent viewModel);

    /**
     * The icon argument is stored as image and the label argument as title.
     */
    protected ImageLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = icon;
        this.title = label;
    }
}
