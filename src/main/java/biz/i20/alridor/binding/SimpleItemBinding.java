/*
 * Abstract data-binding holder for a row with a container and a thumbnail, bound to an empty-state
 * model through setModel.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.quizstate.view.EmptyState;

public abstract class SimpleItemBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView thumbnail;
    /**
     * Protected state for subclasses; it starts as null.
     */
    protected EmptyState mModel;

    /**
     * Of the three views passed in, only the container and the thumbnail are reachable as fields.
     */
    protected SimpleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container, TextView titleText, ImageView thumbnail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.thumbnail = thumbnail;
    }

    /**
     * Accepts null; the concrete subclass decides what the row shows for it.
     */
    public abstract void setModel(@Nullable EmptyState Model);

}
