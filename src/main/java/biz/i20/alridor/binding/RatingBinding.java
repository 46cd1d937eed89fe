/*
 * Abstract binding base for a rating layout. It exposes two labels, a MaterialRatingBar and a
 * submit view, and leaves setViewModel, which takes a RatingDialogFragment, to subclasses.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.rating2.RatingDialogFragment;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public abstract class RatingBinding extends ViewDataBinding {

    protected RatingDialogFragment viewModel;

    // views
    @NonNull
    public final TextView label;
    @NonNull
    public final MaterialRatingBar rating;
    @NonNull
    public final TextView submitButton;
    @NonNull
    public final TextView title;

    public abstract void setViewModel(@Nullable RatingDialogFragment fragment);

    /**
     * Views are kept by position: label from title, rating from ratingBar, submitButton from
     * caption and title from skipButton.
     */
    protected RatingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title, MaterialRatingBar ratingBar, TextView caption, TextView skipButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = title;
        this.rating = ratingBar;
        this.submitButton = caption;
        this.title = skipButton;
    }
}
