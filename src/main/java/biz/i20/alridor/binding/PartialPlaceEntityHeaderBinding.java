/*
 * Base binding for a place entity header with a container, an image, a title and a subtitle. It
 * declares an abstract setter for a ListItemViewModel.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.ui.header.partial.ListItemViewModel;

public abstract class PartialPlaceEntityHeaderBinding extends ViewDataBinding {
    // Property setters
    public abstract void setItem(@Nullable ListItemViewModel item);
    // views
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;

    /**
     * Each view argument is stored unchanged in the field of the same name, and bindingComponent
     * may be null.
     */
    protected PartialPlaceEntityHeaderBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @Nullable ConstraintLayout container
        , @Nullable ImageView image
        , @Nullable TextView title
        , @Nullable TextView subtitle
        ) {
        // localFieldCount tells the base class how many observable local fields the concrete
        // binding will watch.
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
    }
}
