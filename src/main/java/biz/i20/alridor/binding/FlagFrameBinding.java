/*
 * Binds a layout made of a single FrameLayout root to the superclass. It accepts one variable,
 * visibleFlag, which no view reads, so a binding pass only resets the dirty flags.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FlagFrameBinding extends PlainViewBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private long dirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout mRoot;

    public void setVisibleFlag(boolean value) {
    }

    public FlagFrameBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // One view is mapped: the FrameLayout root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FlagFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                );
        this.mRoot = (android.widget.FrameLayout) bindings[0];
        this.mRoot.setTag(null);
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so change notifications never mark this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (biz.alridor.ids.BR.visibleFlag == variableId) {
            // The value is cast to Boolean and unboxed into the boolean parameter. Passing null
            // throws NullPointerException, and a non-Boolean value throws ClassCastException.
            setVisibleFlag((java.lang.Boolean) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass; hasPendingBindings then returns false until
        // invalidateAll runs again.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
