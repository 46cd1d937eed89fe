package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Base for a card header; only title, subtitle, icon and card are stored.
 */
public abstract class CardHeaderBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final MaterialCardView cardItem;
    @NonNull
    public final TextView subtitleText;

    protected CardHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleText, ImageView avatar, ImageView icon, MaterialCardView cardItem, View hideTarget, Space space, ImageView badge, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.icon = icon;
        this.cardItem = cardItem;
        this.subtitleText = subtitleText;
    }
}
