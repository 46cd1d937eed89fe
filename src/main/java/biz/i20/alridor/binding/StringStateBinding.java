/*
 * Abstract data-binding base with no exposed views. It holds a text string set through setText and
 * a StateListDrawable background field that no setter here assigns.
 */
package biz.i20.alridor.binding;

import android.graphics.drawable.StateListDrawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class StringStateBinding
extends ViewDataBinding {
    protected StateListDrawable background;
    protected String text;

    protected StringStateBinding(Object object, View view, int n) {
        super(object, view, n);
    }

    public abstract void setText(String text);
}
