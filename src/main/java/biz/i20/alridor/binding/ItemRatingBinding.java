/*
 * Binds a ConstraintLayout row holding a MaterialRatingBar and a TextView found by id. It takes no
 * variables, and executeBindings only clears dirtyFlags, so a pass sets no view values. The
 * invalidateAll at the end of construction still queues one pass, after which hasPendingBindings
 * returns false.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.ViewIds;

public class ItemRatingBinding extends RatingBarBinding {

    private static final IncludedLayouts includes = null;

    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        // mrb and title take slots 1 and 2; slot 0 is the root, which gives the array size of 3.
        viewsWithIds.put(ViewIds.mrb, 1);
        viewsWithIds.put(ViewIds.title, 2);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemRatingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private ItemRatingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (me.zhanghai.android.materialratingbar.MaterialRatingBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag once mapBindings has read it; setRootTag then stores this
        // binding on the root view.
        this.rootLayout.setTag(null);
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
            // Here the full-rebind bit is 0x1; setting it replaces the all-ones start value.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
            // Returns true for every id and keeps no value.
            return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

}
