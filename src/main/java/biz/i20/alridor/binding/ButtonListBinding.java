/*
 * Abstract data-binding base for a layout holding a button and a RecyclerView, with a ButtonList
 * model assigned through setModel.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.common.lists.ButtonList;

public abstract class ButtonListBinding
extends ViewDataBinding {
    public final Button button;
    public final RecyclerView list;
    protected ButtonList model;

    /**
     * The TextView argument is accepted for the layout but is not kept in a field.
     */
    protected ButtonListBinding(Object object, View view, int n, Button button, RecyclerView recyclerView, TextView textView) {
        super(object, view, n);
        this.button = button;
        this.list = recyclerView;
    }

    public abstract void setModel(ButtonList model);
}
