/*
 * Binds a card layout whose MaterialCardView root holds an image and two text views, and hands
 * them to the CardBinding superclass. An ImageBrickView can be passed in as viewModel, but no view
 * reads it, so each binding pass only clears the dirty flags.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.Nullable;

import biz.i20.alridor.brick.view.ImageBrickView;

public class FilterBlockImageBrickBindingImpl extends CardBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the child view ids to slots 1 to 3 of the bindings array; slot 0 is the card root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(biz.alridor.ids.ViewIds.image, 1);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.title, 2);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.text, 3);
    }
    private long dirtyFlags = -1L;

    public void setViewModel(@Nullable ImageBrickView value) {
    }

    public FilterBlockImageBrickBindingImpl(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FilterBlockImageBrickBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots go to the superclass as card, then image, then text (slot 3) before title
        // (slot 2).
        super(bindingComponent, root, 0
                , (com.google.android.material.card.MaterialCardView) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                );
        // Only the root's tag is cleared; the children are found through the id map.
        this.mCardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit, 0x2, marks a full invalidation; the starting value of -1 also counts
            // as pending.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (biz.alridor.ids.BR.viewModel == variableId) {
            setViewModel((biz.i20.alridor.brick.view.ImageBrickView) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to apply, so clearing the flags is the whole pass. hasPendingBindings
        // then returns false until the next invalidation.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
