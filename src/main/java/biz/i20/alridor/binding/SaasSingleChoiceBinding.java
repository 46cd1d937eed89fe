/*
 * Abstract data-binding holder for a single-choice screen that exposes a RadioGroup of options and
 * a button.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class SaasSingleChoiceBinding extends ViewDataBinding {

    @NonNull
    public final Button button;
    @NonNull
    public final RadioGroup optionGroup;

    /**
     * The NestedScrollView argument named root is separate from _root, which is the view handed to
     * the superclass.
     */
    protected SaasSingleChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button button, RadioGroup optionGroup, NestedScrollView root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.optionGroup = optionGroup;
    }

}
