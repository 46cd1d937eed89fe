/*
 * Concrete data binding for a layout whose root is a single TextView, with one model value. With
 * zero local observable fields, onFieldChange always returns false, so mDirtyFlags changes only
 * through invalidateAll and executeBindings. executeBindings clears the flags and writes nothing
 * to the view.
 */
package biz.i20.alridor.binding;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.i20.alridor.listitem.DefaultListItem;

public class PresentationItemBinding extends ViewDataBinding {

    /**
     * With no includes and no extra ids, mapBindings returns one entry, the root TextView.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1 with every bit set, so the binding is pending before the constructor's
     * invalidateAll replaces the flags with 0x2.
     */
    private long mDirtyFlags = -1L;

    public PresentationItemBinding(DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds ));
    }

    @androidx.annotation.NonNull
    public final android.widget.TextView text;

    /**
     * The root itself is the TextView at index 0; its layout tag is cleared once mapped, and the
     * binding is stored on the root before the first invalidation.
     */
    private PresentationItemBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.text = (android.widget.TextView) bindings[0];
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are the only source of pending work, since there are no included bindings to
        // ask.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the flags to 0x2 and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only BR.model is accepted, with its value cast to DefaultListItem; any other id returns
     * false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setPresentation((DefaultListItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresentation(@Nullable DefaultListItem Presentation) {
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
