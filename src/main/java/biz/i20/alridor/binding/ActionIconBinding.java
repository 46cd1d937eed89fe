/*
 * Abstract binding base pairing an icon ImageView with an included ImageTextsBinding row named
 * action, both set once in the constructor.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Composition of an image and another row container, an action.
 */
public abstract class ActionIconBinding extends ViewDataBinding {
    public final ImageTextsBinding action;
    public final ImageView icon;
    /**
     * The included action binding comes before the icon in the argument list.
     */
    protected ActionIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageTextsBinding action, ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.action = action;
        this.icon = icon;
    }
}
