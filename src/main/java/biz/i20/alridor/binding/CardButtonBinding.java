/*
 * Abstract data-binding holder for a card with an icon, an action button and four text lines, each
 * exposed as a final public field. It adds a protected contact item for subclasses but declares no
 * setter for it, so any binding of that item happens in the concrete subclass.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.contact.ContactItem;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class CardButtonBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView footerText;
    /**
     * Starts as null, and nothing in this class writes it.
     */
    protected ContactItem mItem;

    /**
     * Arguments are positional. After the leading ConstraintLayout, the seven views go to the
     * fields with matching names, in the same order.
     */
    protected CardButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout content, ImageView icon, MaterialCardView card,
        MaterialButton actionButton, TextView titleText, TextView subtitleText, TextView detailText,
        TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.card = card;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.footerText = footerText;
    }

}
