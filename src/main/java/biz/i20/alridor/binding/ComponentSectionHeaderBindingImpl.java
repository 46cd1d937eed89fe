/*
 * Binds a section header whose title TextView sits inside a FrameLayout root container. A TextItem
 * arrives through setVariable under BR.item. No observable is registered (the local field count is
 * 0), so onFieldChange never reports a change. executeBindings only resets the dirty flags, which
 * leaves the title as it was inflated.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.a0.c.b.c1.g.b.c.items.text.TextItem;

public class ComponentSectionHeaderBindingImpl extends AbstractTextBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        // Only the title is found by id, in slot 1; slot 0 is the root container, giving two slots
        // in mapBindings.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.title, 1);
    }

    /**
     * -1 keeps every bit dirty until invalidateAll, run from the constructor, replaces it with the
     * full-rebind bit 2.
     */
    private long dirtyFlags = -1;

    public ComponentSectionHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private ComponentSectionHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (FrameLayout) bindings[0]
        );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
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
        // Any other variable id returns false. An object of another type under BR.item throws
        // ClassCastException at the cast.
        if (BR.item == variableId) {
            setItem((TextItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(TextItem Item) {

    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }


}
