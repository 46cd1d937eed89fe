/*
 * Abstract binding for a header made of title and subtitle labels and an icon image. Title,
 * subtitle and icon values are held in protected fields for a concrete subclass, which fills them
 * through the three abstract setters and applies them to the matching views. The view references
 * are fixed once in the constructor, and each setter accepts null.
 */
package biz.i20.alridor.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderBinding extends ViewDataBinding {
    // variables
    protected String mTitle;
    protected String mSubtitle;
    protected Drawable mIcon;
    // Property setters
    public abstract void setTitle(@Nullable String title);
    public abstract void setSubtitle(@Nullable String subtitle);
    public abstract void setIcon(@Nullable Drawable icon);
    // views
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final ImageView iconView;

    protected HeaderBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @Nullable TextView titleView
        , @Nullable TextView subtitleView
        , @Nullable ImageView iconView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
    }
}
