/*
 * Abstract binding base holding four TextViews. The constructor maps its positional arguments onto
 * named fields: first to category, second to created, third to description, fourth to points. A
 * subclass must therefore pass them in that order.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FourTextBinding extends ViewDataBinding {
    public final TextView category;
    public final TextView created;
    public final TextView description;
    public final TextView points;

    protected FourTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView firstText
        , TextView secondText
        , TextView thirdText
        , TextView fourthText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.category = firstText;
        this.created = secondText;
        this.description = thirdText;
        this.points = fourthText;
    }
}
