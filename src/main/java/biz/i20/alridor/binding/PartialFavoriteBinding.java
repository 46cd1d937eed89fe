/*
 * Abstract base that stores three views passed by a subclass: the check box as favoriteBtn, the
 * frame as partWrapper and the linear layout as rootLinear. It declares no variables or binding
 * logic, so any update to these views must come from subclasses or outside code.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a check box shown inside a frame container with a linear content area.
 */
public abstract class PartialFavoriteBinding extends ViewDataBinding {

    // views
    @NonNull
    public final CheckBox favoriteBtn;
    @NonNull
    public final FrameLayout partWrapper;
    @NonNull
    public final LinearLayout rootLinear;

    protected PartialFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox checkBox, FrameLayout container, LinearLayout content) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each view is kept as given; no tag is cleared or checked here.
        this.favoriteBtn = checkBox;
        this.partWrapper = container;
        this.rootLinear = content;
    }
}
