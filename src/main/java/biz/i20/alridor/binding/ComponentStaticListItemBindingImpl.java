/*
 * Binds a static list row: a ConstraintLayout root holding a text view and an arrow image, both
 * found by id and passed to ComponentStaticListItemBinding. A StaticTextItem set under BR.item
 * goes to setArrow. No observables are registered and executeBindings only clears the dirty flags,
 * so a rebind writes nothing into the views.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.listitem.StaticTextItem;

public class ComponentStaticListItemBindingImpl extends ComponentStaticListItemBinding {

    // Fields
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The ids map text to slot 1 and arrow to slot 2; slot 0 is the root, so mapBindings gets
        // three slots.
        sViewsWithIds.put(ViewIds.text, 1);
        sViewsWithIds.put(ViewIds.arrow, 2);
    }

    private final ConstraintLayout root;
    private long dirtyFlags = -1L;

    public ComponentStaticListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ComponentStaticListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the arrow before the text, which is the reverse of their slot
        // order.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[1]);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for BR.item. A value of another type under that id throws
        // ClassCastException at the cast.
        if (BR.item == variableId) {
            setArrow((StaticTextItem) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setArrow(StaticTextItem navigatable) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
