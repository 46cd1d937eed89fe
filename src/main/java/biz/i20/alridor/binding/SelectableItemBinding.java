/*
 * Abstract binding for a selectable row with a name, a checkbox, an icon, a value and a
 * description. A concrete subclass implements setItem to fill these views from a
 * GroupHeaderComponent; no field for that item is declared here. The constructor also takes the
 * enclosing LinearLayout but keeps only the five inner views, each under its argument's name.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.ui.header.partial.GroupHeaderComponent;

public abstract class SelectableItemBinding extends ViewDataBinding {
    // Property setters
    public abstract void setItem(@Nullable GroupHeaderComponent item);
    // views
    @NonNull
    public final TextView name;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView value;
    @NonNull
    public final TextView description;

    protected SelectableItemBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @Nullable TextView name
        , @Nullable CheckBox checkBox
        , @Nullable ImageView icon
        , @Nullable TextView value
        , @Nullable TextView description
        , @Nullable LinearLayout layout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.name = name;
        this.checkBox = checkBox;
        this.icon = icon;
        this.value = value;
        this.description = description;
    }
}
