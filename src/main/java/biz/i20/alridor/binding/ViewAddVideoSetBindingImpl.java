/*
 * Concrete binding for a row with an icon and a text view, which are found by id into slots 1 and
 * 2 of a three-slot lookup. It accepts one variable, a placeholder item under BR.item. Its dirty
 * flags only record whether a rebind is pending, and executeBindings clears them without touching
 * any view.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import biz.alridor.ids.BR;

public class ViewAddVideoSetBindingImpl extends biz.i20.alridor.binding.ImageTextBaseBinding {

    /**
     * There are no included layouts, so only the root and the two id-tagged views are resolved.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(biz.alridor.ids.ViewIds.icon, 1);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.text, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewAddVideoSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewAddVideoSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag on the root view after lookup; setRootTag then links the root to
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting flags with 0x2, the full-invalidation bit.
                // hasPendingBindings reports true until executeBindings resets the flags.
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
        // BR.item is the only id handled. Any other id returns false, so the caller can tell the
        // variable is not part of this layout.
        if (BR.item == variableId) {
            setItem((biz.i20.alridor.c0.placeholder.PlaceholderItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable biz.i20.alridor.c0.placeholder.PlaceholderItem Item) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields and nothing here asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The reset happens under the same lock that invalidateAll and hasPendingBindings use, so
        // they never see a half-done update.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
