/*
 * Abstract data-binding base for a card with an icon, an overlay icon, a FrameLayout container and
 * a ConstraintLayout content area. A CardOverlayItem model set through setModel drives it.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.components.cards.overlay.models.CardOverlayItem;

public abstract class CardOverlayBinding
extends ViewDataBinding {
    public final FrameLayout container;
    public final ConstraintLayout content;
    public final ImageView icon;
    public final ImageView overlayIcon;
    protected CardOverlayItem model;

    /**
     * The TextView argument is taken but not stored; only the two icons, the container and the
     * content are kept.
     */
    protected CardOverlayBinding(Object object, View view, int n, ImageView imageView, ImageView imageView2, FrameLayout frameLayout, TextView textView, ConstraintLayout constraintLayout) {
        super(object, view, n);
        this.icon = imageView;
        this.overlayIcon = imageView2;
        this.container = frameLayout;
        this.content = constraintLayout;
    }

    public abstract void setModel(CardOverlayItem model);
}
