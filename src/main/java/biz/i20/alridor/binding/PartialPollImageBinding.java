/*
 * Declares the views of a checkable poll image row, a check box, an image, an overlay and a text,
 * and the PlaybackController they are bound to. A subclass passes the views in constructor order,
 * check box first. It stores the controller through setViewModel; viewModel is marked bindable, so
 * a change to it can be reported by its BR id.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.poll.choice.item.PlaybackController;

/**
 * Base for a checkable row with icon, divider and label, bound to a playback controller.
 */
public abstract class PartialPollImageBinding extends ViewDataBinding {

    // views
    @NonNull
    public final CheckBox cb;
    @NonNull
    public final ImageView image;
    @NonNull
    public final View overlay;
    @NonNull
    public final TextView text;
    // variables
    @Bindable
    protected PlaybackController viewModel;

    public abstract void setViewModel(@Nullable PlaybackController Card);

    /**
     * The divider argument is kept as overlay and the icon argument as image, so callers must keep
     * this argument order.
     */
    protected PartialPollImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox checkBox, ImageView icon, View divider, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cb = checkBox;
        this.image = icon;
        this.overlay = divider;
        this.text = label;
    }
}
