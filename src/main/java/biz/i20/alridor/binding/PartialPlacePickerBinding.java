/*
 * Base binding for a place picker section that holds a title and a layout for the places. It
 * declares an abstract setter for its PlacePickerSection model.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.component.part.PlacePickerSection;

public abstract class PartialPlacePickerBinding
extends ViewDataBinding {
    public final LinearLayout placesLayout;
    protected PlacePickerSection model;
    public final TextView title;

    /**
     * n is the local field count; textView becomes title and linearLayout becomes placesLayout.
     */
    protected PartialPlacePickerBinding(Object object, View view, int n, TextView textView, LinearLayout linearLayout) {
        super(object, view, n);
        this.title = textView;
        this.placesLayout = linearLayout;
    }

    public abstract void setItem(PlacePickerSection model);
}
