/*
 * Abstract base binding with a single text view and a nullable date-picker item held for
 * subclasses.
 */
package biz.i20.alridor.binding;

import android.view.View;

public abstract class ItemMyProfileDateBinding extends androidx.databinding.ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final android.widget.TextView textView;
    // variables
    @androidx.annotation.Nullable
    protected biz.i20.alridor.profile.edit.DatePickerItem mItem;

    /**
     * Sets up the library base with the component, root and field count, then stores the view.
     */
    protected ItemMyProfileDateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
