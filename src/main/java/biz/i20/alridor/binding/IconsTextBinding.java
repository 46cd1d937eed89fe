package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Three icons and a line of text.
 */
public abstract class IconsTextBinding extends ViewDataBinding {
    public final ImageView iconA;
    public final ImageView iconB;
    public final ImageView iconC;
    public final TextView textView;
    /**
     * The three icons share one type, so their argument order A, B, C alone fixes which view each
     * field refers to.
     */
    protected IconsTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iconA, ImageView iconB, ImageView iconC, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconA = iconA;
        this.iconB = iconB;
        this.iconC = iconC;
        this.textView = textView;
    }
}
