/*
 * Exposes a grid item's card, image and two text views as final fields that a subclass fills once
 * through the constructor.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a card item holding the card, an image, a label and a caption text.
 */
public abstract class ComponentProductListGridItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.google.android.material.card.MaterialCardView card;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView price;

    /**
     * Arguments follow the order card, image, label, caption, and each is stored without checks.
     */
    protected ComponentProductListGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.card.MaterialCardView card, ImageView image, TextView label, TextView captionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.image = image;
        // The label becomes name and the next line stores captionText as price, so swapping the
        // two text arguments swaps those fields.
        this.name = label;
        this.price = captionText;
    }
}
