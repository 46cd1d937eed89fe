/*
 * Holds the views of a news comment target: an image, a title and an included CheckableRowBinding.
 * A subclass constructor sets them once and the subclass implements setViewModel.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ComponentCommentTargetNewsBinding extends ViewDataBinding {
    @NonNull
    public final CheckableRowBinding controls;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView title;

    /**
     * Arguments map as includedItem to controls, iconImage to image and labelText to title.
     */
    protected ComponentCommentTargetNewsBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckableRowBinding includedItem, ImageView iconImage, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.controls = includedItem;
        this.image = iconImage;
        this.title = labelText;
    }

    public abstract void setViewModel(@Nullable biz.i20.alridor.comments.news.NewsCommentView viewModel);
}
