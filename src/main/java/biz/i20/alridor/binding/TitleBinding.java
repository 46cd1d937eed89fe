/*
 * Abstract data-binding base with no exposed views that holds one text string, assigned by
 * subclasses through setText.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding
extends ViewDataBinding {
    protected String text;

    protected TitleBinding(Object object, View view, int n) {
        super(object, view, n);
    }

    public abstract void setText(String text);
}
