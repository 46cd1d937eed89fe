/*
 * Abstract binding base holding a GridLayout and a TextView. The constructor stores the grid as
 * layouts and the text view as vocabularyName, so subclasses must pass them in that order.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

public abstract class GridTextBinding extends ViewDataBinding {
    public final GridLayout layouts;
    public final TextView vocabularyName;

    protected GridTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GridLayout gridLayout
        , TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layouts = gridLayout;
        this.vocabularyName = textView;
    }
}
