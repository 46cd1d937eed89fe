/*
 * Abstract binding for an expandable description block: a label, an icon, a caption and their
 * ConstraintLayout container. The ExpandableDescriptionItem given to setViewModel is held in the
 * protected SummaryViewModel field for a concrete subclass to apply. All four constructor views
 * are kept as public final fields under their argument names, so callers can reach the container
 * as well as its children.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.component.part.ExpandableDescriptionItem;

public abstract class SummaryBinding extends ViewDataBinding {
    // variables
    protected ExpandableDescriptionItem SummaryViewModel;
    // Property setters
    public abstract void setViewModel(@Nullable ExpandableDescriptionItem viewModel);
    // views
    @NonNull
    public final TextView label;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView caption;

    protected SummaryBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @Nullable TextView label
        , @Nullable ImageView icon
        , @Nullable ConstraintLayout container
        , @Nullable TextView caption
        ) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
        this.icon = icon;
        this.container = container;
        this.caption = caption;
    }
}
