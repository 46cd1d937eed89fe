/*
 * Abstract holder for an image with a label laid out against a horizontal guideline, bound to a
 * synopsis image view holder that subclasses set.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.synopsis.viewholder.SynopsisImageViewHolder;

public abstract class GuidelineImageBinding extends ViewDataBinding {

    public final ImageView image;
    public final TextView label;
    /**
     * Protected so a subclass's setViewModel can keep the holder. This class never assigns it.
     */
    protected SynopsisImageViewHolder viewModel;

    /**
     * horizontalGuideline is accepted for the layout's parameter list but not stored, so only the
     * image and label are exposed.
     */
    protected GuidelineImageBinding(Object bindingComponent, View root, int localFieldCount, Guideline horizontalGuideline, ImageView image, TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.label = label;
    }

    public abstract void setViewModel(SynopsisImageViewHolder synopsisImageViewHolder);
}
