/*
 * Abstract data-binding base that exposes one LinearLayout container and nothing else; it declares
 * no model or setter.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LinearOnlyBinding
extends ViewDataBinding {
    public final LinearLayout container;

    protected LinearOnlyBinding(Object object, View view, int n, LinearLayout linearLayout) {
        super(object, view, n);
        this.container = linearLayout;
    }
}
