/*
 * Abstract binding built from nested bindings, a general-option header and three detail parts,
 * bound together to a PickAccessComponent set through setItem.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.accesspicker.PickAccessComponent;

public abstract class RatingsBinding extends ViewDataBinding {
    public final PartialGeneralOptionBinding headerPart;
    public final DetailBinding thirdRatingPart;
    public final DetailBinding firstRatingPart;
    public final DetailBinding secondRatingPart;

    /**
     * Detail arguments are rotated: detail fills thirdRatingPart, secondDetail fills
     * firstRatingPart and thirdDetail fills secondRatingPart.
     */
    protected RatingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             PartialGeneralOptionBinding headerPart, DetailBinding detail,
                             DetailBinding secondDetail, DetailBinding thirdDetail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerPart = headerPart;
        this.thirdRatingPart = detail;
        this.firstRatingPart = secondDetail;
        this.secondRatingPart = thirdDetail;
    }

    public abstract void setItem(PickAccessComponent item);
}
