/*
 * Abstract binding that pairs a MaterialRatingBar with a TextView for the ratings count, both
 * final and declared non-null.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public abstract class RatingBarBinding extends ViewDataBinding {
    @NonNull
    public final MaterialRatingBar ratingBar;
    @NonNull
    public final TextView countText;

    /**
     * rating becomes ratingBar and ratingsCount becomes countText; the order of these two
     * arguments must stay fixed.
     */
    protected RatingBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               MaterialRatingBar rating, TextView ratingsCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ratingBar = rating;
        this.countText = ratingsCount;
    }
}
