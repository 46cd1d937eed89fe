/*
 * Abstract data-binding base for a LinearLayout content area and a text view named gap. A
 * PlaceStructureView model passed to setModel drives it.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.place.structure.PlaceStructureView;

public abstract class LabelListBinding
extends ViewDataBinding {
    public final TextView gap;
    public final LinearLayout innerContent;

    /**
     * The text view becomes gap and the LinearLayout innerContent.
     */
    protected LabelListBinding(Object object, View view, int n, TextView textView, LinearLayout linearLayout) {
        super(object, view, n);
        this.gap = textView;
        this.innerContent = linearLayout;
    }

    public abstract void setModel(PlaceStructureView model);
}
