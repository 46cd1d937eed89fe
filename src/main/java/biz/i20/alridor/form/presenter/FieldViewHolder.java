/*
 * Holds the three views of one labeled field as FieldLabels builds them: the outer vertical
 * layout, the label TextView and the labeled view, so presenters can fill the label and the value
 * without searching the layout.
 */
package biz.i20.alridor.form.presenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class FieldViewHolder<T extends View> {

    private final TextView label;
    private final LinearLayout table;
    /**
     * Typed by the caller, so a holder built with a TextView creator returns a TextView from
     * getView without a cast.
     */
    private final T viewToLabel;


    public FieldViewHolder(LinearLayout table, TextView label, T viewToLabel) {
        super();
        Intrinsics.checkNotNullParameter(table, "table");
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(viewToLabel, "viewToLabel");
        this.table = table;
        this.label = label;
        this.viewToLabel = viewToLabel;
    }

    public final TextView getLabel() {
        return label;
    }

    public final LinearLayout getTable() {
        return table;
    }

    public final T getView() {
        return viewToLabel;
    }
}
