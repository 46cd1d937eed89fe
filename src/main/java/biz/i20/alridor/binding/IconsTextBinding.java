/*
 * Abstract binding base with three ImageViews and a message TextView as public final fields.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Three icons and a line of text.
 */
public abstract class IconsTextBinding extends ViewDataBinding {
    public final ImageView actionArrow;
    public final ImageView close;
    public final ImageView icon;
    public final TextView message;
    /**
     * The images map by position: iconA is actionArrow, iconB close and iconC icon. All three
     * share one type, so argument order is the only guard.
     */
    protected IconsTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iconA, ImageView iconB, ImageView iconC, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionArrow = iconA;
        this.close = iconB;
        this.icon = iconC;
        this.message = textView;
    }
}
