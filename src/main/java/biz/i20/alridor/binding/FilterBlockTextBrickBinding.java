/*
 * Abstract holder for a card-shaped filter brick with an icon, a title and a subtitle text, all
 * supplied by a subclass at inflation.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class FilterBlockTextBrickBinding extends ViewDataBinding {

    public final MaterialCardView card;
    public final ImageView icon;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * The parameter order (icon, card, title, subtitle) differs from the field order, so
     * subclasses must pass the views in exactly this sequence.
     */
    protected FilterBlockTextBrickBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, MaterialCardView card, TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.card = card;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
