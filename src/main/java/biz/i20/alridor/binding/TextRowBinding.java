/*
 * Abstract binding base for a row of title, hashtags and createDate TextViews with an included
 * ImageTextItemBinding icon, and a SynopsisDetailViewHolder model field.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.synopsis.viewholder.SynopsisDetailViewHolder;

/**
 * A row of three text views and an included icon item.
 */
public abstract class TextRowBinding extends ViewDataBinding {
    protected SynopsisDetailViewHolder mModel;
    public final ImageTextItemBinding icon;
    public final TextView hashtags;
    public final TextView title;
    public final TextView createDate;
    /**
     * The argument names differ from the fields: titleView becomes title, subtitleView hashtags
     * and valueView createDate, with the icon binding third.
     */
    protected TextRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleView, TextView subtitleView, ImageTextItemBinding icon, TextView valueView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = titleView;
        this.hashtags = subtitleView;
        this.icon = icon;
        this.createDate = valueView;
    }
}
