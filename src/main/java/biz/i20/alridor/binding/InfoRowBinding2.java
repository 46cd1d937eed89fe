package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.ui.header.partial.LocalityHeaderComponent;

/**
 * Base for an info row bound to a LocalityHeaderComponent.
 */
public abstract class InfoRowBinding2 extends ViewDataBinding {

    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView extraText;

    /**
     * All four views are kept, in the order the arguments arrive.
     */
    protected InfoRowBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , TextView labelText, TextView valueText, ImageView iconImage, TextView extraText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
        this.valueText = valueText;
        this.iconImage = iconImage;
        this.extraText = extraText;
    }

    /**
     * A null Info is allowed; the subclass decides how the row handles it.
     */
    public abstract void setInfo(@Nullable LocalityHeaderComponent Info);

}
