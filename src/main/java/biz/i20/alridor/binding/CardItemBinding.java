/*
 * Abstract view binding for a card layout that gives callers an icon image and a title label. A
 * concrete subclass implements setItem to push a GalleryListItem into those views. The constructor
 * also receives the card container but keeps only the image, as icon, and the label, as title.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.listitem.GalleryListItem;

public abstract class CardItemBinding extends ViewDataBinding {
    // Property setters
    public abstract void setItem(@Nullable GalleryListItem item);
    // views
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;

    protected CardItemBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @Nullable CardView card
        , @Nullable ImageView imageView
        , @Nullable TextView label
        ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = imageView;
        this.title = label;
    }
}
