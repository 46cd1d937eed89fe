/*
 * Binds a card holding an icon and a text view, and registers no observable fields. Its dirty flag
 * only records whether a rebind is pending: invalidateAll sets it and executeBindings clears it
 * without touching the views. The view model variable is routed to setItem.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import biz.alridor.ids.BR;

public class IconCardBinding extends MaterialCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(biz.alridor.ids.ViewIds.icon, 1);
        // The icon and text are looked up by id at indices 1 and 2; the card itself is slot 0.
        sViewsWithIds.put(biz.alridor.ids.ViewIds.text, 2);
    }
    // dirty flag
    private long dirtyFlags = -1;
    public IconCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any variable id other than BR.viewModel is reported back as not set.
        if (BR.viewModel == variableId) {
            setItem((biz.i20.alridor.listitem.PlaceItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields passed to the base class, no observables are registered, so every
        // change is declined.
        return false;
    }
    public void setItem(biz.i20.alridor.listitem.PlaceItem item) {
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
    private IconCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MaterialCardView) bindings[0]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        // Clears the card's tag once it has been mapped, then marks the binding dirty.
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
