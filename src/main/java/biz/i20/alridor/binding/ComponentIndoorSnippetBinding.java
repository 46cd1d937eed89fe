/*
 * Exposes the card and two text views of a snippet layout as final fields that callers read
 * directly; the constructor passes the binding component, root and local field count straight to
 * ViewDataBinding.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds only the card and its two texts; content and menuActions arrive as arguments but are not
 * kept.
 */
public abstract class ComponentIndoorSnippetBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.card.MaterialCardView entityInfoSubstrate;
    @NonNull
    public final TextView info;
    @NonNull
    public final TextView name;

    protected ComponentIndoorSnippetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout content, com.google.android.material.card.MaterialCardView card,
        TextView titleText, TextView subtitleText, ImageView menuActions) {
        super(_bindingComponent, _root, _localFieldCount);
        this.entityInfoSubstrate = card;
        // titleText is stored in info and subtitleText in name, so callers must pass views by
        // parameter position, not by field name.
        this.info = titleText;
        this.name = subtitleText;
    }

}
