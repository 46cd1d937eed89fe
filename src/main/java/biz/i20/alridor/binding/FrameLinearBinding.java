/*
 * Abstract data-binding base that passes only the component, root view and field count on to
 * ViewDataBinding.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameLinearBinding extends ViewDataBinding {

    protected FrameLinearBinding(Object component, View view, int fieldCount , FrameLayout frame , LinearLayout linear) {
        super(component, view, fieldCount);
    }

}
