/*
 * Abstract binding for the text block of a synopsis item, keeping four TextViews as non-null
 * fields and a protected slot for the BaseSynopsisViewHolder that a subclass binds.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.synopsis.viewholder.BaseSynopsisViewHolder;

public abstract class ContentTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView subTitle;
    @NonNull
    public final TextView date;

    /**
     * View holder for subclasses to bind; this class declares no setter and never assigns it.
     */
    protected BaseSynopsisViewHolder item;

    /**
     * Only the TextView arguments are stored, each under its own name; the images, barrier and
     * layout are matched by position, so argument order must follow this signature.
     */
    protected ContentTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ImageView first, Barrier barrier, ConstraintLayout constraintLayout, TextView title,
                                 TextView description, ImageView second, TextView subTitle, ImageView third, TextView date) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.description = description;
        this.subTitle = subTitle;
        this.date = date;
    }
}
