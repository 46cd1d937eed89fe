/*
 * Abstract data-binding base that exposes one TextView and declares no model, so text is set
 * directly through the text field.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding
extends ViewDataBinding {
    public final TextView text;

    protected SingleTextBinding(Object object, View view, int n, TextView textView) {
        super(object, view, n);
        this.text = textView;
    }
}
