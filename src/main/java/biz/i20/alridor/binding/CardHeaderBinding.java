/*
 * Abstract binding base for a card header layout that keeps four of its views as public final
 * fields, which callers fill directly.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardHeaderBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView address;
    @NonNull
    public final ImageView badge;
    @NonNull
    public final MaterialCardView cardItem;
    @NonNull
    public final TextView title;

    /**
     * Fields take their views by position, not by name: address gets titleText, badge gets icon,
     * cardItem gets cardItem and title gets subtitleText.
     */
    protected CardHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleText, ImageView avatar, ImageView icon, MaterialCardView cardItem, View hideTarget, Space space, ImageView badge, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.address = titleText;
        this.badge = icon;
        this.cardItem = cardItem;
        this.title = subtitleText;
    }
}
