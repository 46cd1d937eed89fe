/*
 * Exposes the two switcher text views of a layout, liveSwitcher and onlineSwitcher, as public
 * final fields. Both are set once in the constructor, after the base class has recorded the root
 * and local field count. The class declares no view model slot.
 */
package biz.i20.fire_android.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SwitcherBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView liveSwitcher;

    @NonNull
    public final TextView onlineSwitcher;

    protected SwitcherBaseBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount, @NonNull TextView liveSwitcher, @NonNull TextView onlineSwitcher) {
        super(_bindingComponent, _root, _localFieldCount);
        this.liveSwitcher = liveSwitcher;
        this.onlineSwitcher = onlineSwitcher;
    }

}
