/*
 * Abstract data-binding base that pairs a RecyclerView with a TextView and exposes both as public
 * final fields; it declares no variables.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerEmptyBinding extends ViewDataBinding {

    public final RecyclerView list;
    public final TextView emptyText;

    protected RecyclerEmptyBinding(Object component, View view, int fieldCount, RecyclerView list, TextView emptyText) {
        super(component, view, fieldCount);
        this.list = list;
        this.emptyText = emptyText;
    }
}
