/*
 * Abstract base binding for a header row that holds a name text view and an included
 * image-and-text binding, with a nullable header view holder as its item that subclasses apply in
 * setItem.
 */
package biz.i20.alridor.binding;

import android.view.View;

public abstract class ContactRowBinding extends androidx.databinding.ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final android.widget.TextView nameView;
    /**
     * This is an included child binding rather than a plain view, so its own views are reached
     * through it.
     */
    @androidx.annotation.NonNull
    public final biz.i20.alridor.binding.ImageTextItemBinding actionView;
    // variables
    @androidx.annotation.Nullable
    protected biz.i20.alridor.synopsis.viewholder.SynopsisHeaderViewHolder mItem;

    protected ContactRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView nameView
        , biz.i20.alridor.binding.ImageTextItemBinding actionView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.actionView = actionView;
    }

    //setters
    public abstract void setItem(@androidx.annotation.Nullable biz.i20.alridor.synopsis.viewholder.SynopsisHeaderViewHolder Item);
}
