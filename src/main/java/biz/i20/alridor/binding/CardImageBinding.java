/*
 * Abstract data-binding holder for an image card with a caption; setItem is left to a concrete
 * subclass, which has mItem available for the value.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.poll.result.ImageItem;

public abstract class CardImageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView captionText;
    protected ImageItem mItem;

    /**
     * Of the three views passed in, only the image and the caption are reachable through this
     * binding's fields.
     */
    protected CardImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image, CardView card, TextView captionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.captionText = captionText;
    }

    public abstract void setItem(@Nullable ImageItem Item);

}
