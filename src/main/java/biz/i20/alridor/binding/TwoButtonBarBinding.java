/*
 * Abstract data-binding base holding a label and two nested ComponentTimeCounterPlateBinding
 * plates exposed as plate1 and plate2; it declares no model.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoButtonBarBinding
extends ViewDataBinding {
    public final ComponentTimeCounterPlateBinding plate1;
    public final ComponentTimeCounterPlateBinding plate2;
    public final TextView label;

    /**
     * The first plate argument becomes plate1 and the second plate2; the text view is the label.
     */
    protected TwoButtonBarBinding(Object object, View view, int n, TextView textView, ComponentTimeCounterPlateBinding textRowBinding3, ComponentTimeCounterPlateBinding textRowBinding32) {
        super(object, view, n);
        this.label = textView;
        this.plate1 = textRowBinding3;
        this.plate2 = textRowBinding32;
    }
}
