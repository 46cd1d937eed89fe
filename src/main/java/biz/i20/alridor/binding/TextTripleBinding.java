/*
 * Abstract data-binding holder for three text views and one label string, which a subclass binds
 * through setLabel.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TextTripleBinding extends ViewDataBinding {

    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    protected String mLabel;

    /**
     * Each text view is stored under the name of its argument, in the same order.
     */
    protected TextTripleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView firstText, TextView secondText, TextView thirdText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    /**
     * Accepts null; mLabel starts as null as well.
     */
    public abstract void setLabel(@Nullable String Label);

}
