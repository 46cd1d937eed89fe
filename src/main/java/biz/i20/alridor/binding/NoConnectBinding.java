/*
 * Binds a connection-error layout of icon, title, message and a refresh button inside a
 * ConstraintLayout. It maps the views by id, tags the root with this binding and invalidates once.
 * setVariable accepts only BR.viewModel, while setItem stores nothing and executeBindings only
 * clears the dirty flags, so the views keep what the layout inflated them with.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.state.ErrorConnectionItem.ErrorConnectionHolder;

public class NoConnectBinding extends ButtonRowBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdsMap;
    private long dirtyFlags = -1L;
    private final ConstraintLayout root;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdsMap = sparseIntArray;
        // Ids map to slots 1 to 4; slot 0 is the root, found by its tag and the only tag cleared
        // in the constructor.
        sparseIntArray.put(ViewIds.no_connect_icon, 1);
        viewIdsMap.put(ViewIds.no_connect_title, 2);
        viewIdsMap.put(ViewIds.no_connect_message, 3);
        viewIdsMap.put(ViewIds.refresh, 4);
    }

    public NoConnectBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdsMap));
    }

    private NoConnectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed to the base in the order icon, message (slot 3), title (slot 2), button, which
        // differs from the slot order.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2], (Button) bindings[4]);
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
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full rebind; no other bit is set in this class.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException if the value is not an ErrorConnectionHolder;
            // null passes through.
            setItem((ErrorConnectionHolder) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(ErrorConnectionHolder item) {
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, which makes hasPendingBindings return false
        // afterwards.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
