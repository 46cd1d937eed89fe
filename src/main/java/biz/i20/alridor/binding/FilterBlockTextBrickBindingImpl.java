/*
 * Binds a card layout that has a background image and two text views. The card root and three
 * children with ids are mapped into a four-slot array, and the superclass receives them as typed
 * view references. One dirty-flag word is kept: construction invalidates it, and executeBindings
 * clears it without writing to any view. So the binding holds view references and accepts the
 * view-model variable, and does nothing more.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.brick.view.TextBrickView;

import com.google.android.material.card.MaterialCardView;

public class FilterBlockTextBrickBindingImpl extends FilterBlockTextBrickBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.bg, 1);
        sViewsWithIds.put(ViewIds.title, 2);
        sViewsWithIds.put(ViewIds.text, 3);
    }

    /**
     * Starts with every bit set, so the binding reports pending work until the first
     * executeBindings pass clears it.
     */
    private long mDirtyFlags = -1L;

    public FilterBlockTextBrickBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4
                , INCLUDES, sViewsWithIds));
    }

    private FilterBlockTextBrickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots are passed, which is why onFieldChange can answer false for every
        // notification.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1], (MaterialCardView) bindings[0]
                , (TextView) bindings[3], (TextView) bindings[2]);
        card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any value passed under BR.viewModel is cast to TextBrickView, so a value of another type
        // throws ClassCastException; any other id returns false so the caller can offer it
        // elsewhere.
        if (BR.viewModel == variableId) {
            setCardItem((TextBrickView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCardItem(TextBrickView CardItem) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
