/*
 * Binds a header layout with an avatar ImageView and two FrameLayout wrappers, all found by id
 * under a ConstraintLayout root. The model variable is accepted but not stored or used. No field
 * is observed, and executeBindings only clears the dirty flag. The binding holds views for callers
 * through FrameImageBinding and keeps no data of its own.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import biz.alridor.ids.BR;

public class ItemHeaderBinding extends FrameImageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Four slots: 0 is the root, and 1 to 3 are the avatar, the title wrapper and the
        // description wrapper, located by view id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(biz.alridor.ids.ViewIds.avatar, 1);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.title_wrapper, 2);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.description_wrapper, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemHeaderBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The wrappers are passed as slot 3 then slot 2, so the parent's second view argument is
        // the description wrapper and the third is the title wrapper.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            );
        // Only the root's tag is cleared. The other three views were matched by id, not through
        // binding tags.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag this class sets. It is cleared by the next executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true for BR.model although the value is dropped, because setModel below has an
        // empty body.
        if (BR.model == variableId) {
            setModel((biz.i20.alridor.channel.edit.ChannelEditVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // the model is not bound by this layout
    public void setModel(@Nullable biz.i20.alridor.channel.edit.ChannelEditVm Model) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this switch is empty and always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags is the whole binding pass, since no view takes a bound
        // value.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
