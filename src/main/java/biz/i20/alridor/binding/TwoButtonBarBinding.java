package biz.i20.alridor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a bar with a title and two nested text-row buttons.
 */
public abstract class TwoButtonBarBinding
extends ViewDataBinding {
    public final TextRowBinding3 plate1;
    public final TextRowBinding3 plate2;
    public final TextView label;

    protected TwoButtonBarBinding(Object object, View view, int n, TextView textView, TextRowBinding3 textRowBinding3, TextRowBinding3 textRowBinding32) {
        super(object, view, n);
        this.label = textView;
        this.plate1 = textRowBinding3;
        this.plate2 = textRowBinding32;
    }
}
