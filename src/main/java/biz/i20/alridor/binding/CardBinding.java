/*
 * Keeps references to a card layout's views, a MaterialCardView with one image and two text views,
 * so subclasses and callers can reach them without lookups; no view-model setter is declared here.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardBinding extends ViewDataBinding {

    // Variables
    public final MaterialCardView mCardView;
    public final ImageView mImageView;
    public final TextView mFirstText;
    public final TextView mSecondText;

    /**
     * Each view argument is stored in the field of the same name, and none is checked for null.
     */
    protected CardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialCardView mCardView
        , ImageView mImageView
        , TextView mFirstText
        , TextView mSecondText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mCardView = mCardView;
        this.mImageView = mImageView;
        this.mFirstText = mFirstText;
        this.mSecondText = mSecondText;
    }

}
