/*
 * Abstract data-binding base for a row with a title, a value, an arrow image and a cancel image. A
 * UserPartItem model drives it, and subclasses assign that model in setModel.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.ng.engine.component.parts.users.UserPartItem;

public abstract class ArrowItemBinding
extends ViewDataBinding {
    public final ImageView arrow;
    public final ImageView cancel;
    protected UserPartItem model;
    public final TextView title;
    public final TextView value;

    /**
     * The arguments are stored in order: the first image becomes arrow, the second cancel, the
     * first text title and the second value.
     */
    protected ArrowItemBinding(Object object, View view, int n, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2) {
        super(object, view, n);
        this.arrow = imageView;
        this.cancel = imageView2;
        this.title = textView;
        this.value = textView2;
    }

    public abstract void setModel(UserPartItem userPartItem);
}
