/*
 * Abstract data-binding base for a single LinearLayout row. It holds protected fields for a title,
 * a value text and a click listener, which subclasses receive through the three setters.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class OptionRowBinding
extends ViewDataBinding {
    public final LinearLayout container;
    protected View.OnClickListener clickListener;
    protected String titleText;
    protected String valueText;

    protected OptionRowBinding(Object object, View view, int n, LinearLayout linearLayout) {
        super(object, view, n);
        this.container = linearLayout;
    }

    public abstract void setTitle(String title);

    public abstract void setClickListener(View.OnClickListener listener);

    public abstract void setValue(String value);
}
