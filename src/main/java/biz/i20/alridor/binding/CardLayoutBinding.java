/*
 * Declares the abstract binding base for a card that shows an Alert. Subclasses implement setItem
 * to push the alert into the views. This class keeps the photo, title, action button and subtitle
 * views passed to its constructor as public final fields.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import biz.i20.alridor.feature.alert.model.Alert;

public abstract class CardLayoutBinding extends ViewDataBinding {
    public abstract void setItem(Alert item);

    public final ImageView mPhoto;
    public final TextView mTitle;
    public final Button mActionButton;
    public final TextView mSubtitle;

    protected CardLayoutBinding(Object bindingComponent, View root, int localFieldCount, MaterialCardView cardView, ImageView photo, TextView title, Button actionButton, TextView subtitle) {
        super(bindingComponent, root, localFieldCount);
        mPhoto = photo;
        mTitle = title;
        mActionButton = actionButton;
        mSubtitle = subtitle;
    }
}
