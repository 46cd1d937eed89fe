/*
 * Abstract base that exposes a GridLayout and requires subclasses to accept a GridMenuSection
 * through setItem. Storing the section and filling the grid from it is left to the subclasses.
 */
package biz.i20.alridor.binding;

import android.view.View;

/**
 * Base for a grid layout bound to a menu section.
 */
public abstract class PartialGridMenuBinding extends androidx.databinding.ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final androidx.gridlayout.widget.GridLayout gridLayout;

    protected PartialGridMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.gridlayout.widget.GridLayout gridLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The grid comes from the subclass's view mapping and is kept as given.
        this.gridLayout = gridLayout;
    }

    //setters
    public abstract void setItem(@androidx.annotation.Nullable biz.i20.alridor.component.part.GridMenuSection Item);
}
