/*
 * Concrete binding for the line and list layout. The constructor finds its views with mapBindings,
 * hands them to the base class and calls invalidateAll to mark the binding dirty and request a
 * rebind. setVariable routes the model id to setModel, which keeps no state, so executeBindings
 * has nothing to apply and only clears the dirty flag.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.list.footer.FooterComponent;

public class LineListBindingImpl extends LineListBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root layout, so the line and list views take slots 1 and 2 of the
        // three-entry array.
        sViewsWithIds.put(ViewIds.line, 1);
        sViewsWithIds.put(ViewIds.list, 2);
    }

    public LineListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                mapBindings(
                        bindingComponent,
                        root,
                        3,
                        sIncludes,
                        sViewsWithIds));
    }

    private LineListBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The field count is 0 because nothing is observed, which is why onFieldChange always
        // returns false.
        super(
                bindingComponent,
                root,
                0,
                (View) bindings[1],
                (RecyclerView) bindings[2]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings report true until executeBindings resets
            // it to 0.
            dirtyFlags = 2L;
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
        // Only the model id is accepted; any other id returns false, which tells the caller the
        // variable was not handled.
        if (BR.model == variableId) {
            setModel((FooterComponent) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(FooterComponent model) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
