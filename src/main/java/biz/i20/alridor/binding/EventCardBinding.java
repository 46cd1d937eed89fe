/*
 * Abstract binding base that stores six views of an event card as public fields;
 * ComponentListSectionBinding builds it from the slots of its mapped layout.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding for an event card with an arrow, a badge and three text views.
 */
public abstract class EventCardBinding extends ViewDataBinding {
    public final ImageView arrow;
    public final ImageView badge;
    public final MaterialCardView cardView;
    public final TextView places;
    public final TextView text;
    public final TextView timeView;
    /**
     * Arguments map by position: arrowView to arrow, badgeView to badge, placesView to places and
     * textView to text. Several arguments share the ImageView or TextView type, so a swapped pair
     * compiles but binds the wrong view.
     */
    protected EventCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView arrowView, ImageView badgeView, MaterialCardView cardView,
            TextView placesView, TextView textView, TextView timeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrow = arrowView;
        this.badge = badgeView;
        this.cardView = cardView;
        this.places = placesView;
        this.text = textView;
        this.timeView = timeView;
    }
}
