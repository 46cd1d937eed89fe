/*
 * Wraps a setting row whose root is a CardView. mapBindings gathers the icon, divider, title,
 * value and arrow views by id into slots 1 to 5, and the parent binding receives them as fields.
 * No expressions are bound, so the dirty mask only records that a pass is pending, and
 * executeBindings just clears it.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.a0.c.b.j2.option.OptionBase;

public class SettingRowBinding extends ImageTextsBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    private final androidx.cardview.widget.CardView root;
    private long dirtyFlags = -1L;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.icon, 1);
        viewsWithIds.put(ViewIds.divider, 2);
        viewsWithIds.put(ViewIds.title, 3);
        viewsWithIds.put(ViewIds.value, 4);
        viewsWithIds.put(ViewIds.arrow, 5);
    }

    public SettingRowBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includes, viewsWithIds));
    }

    private SettingRowBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Requests 0 observable slots, so onFieldChange has no registered field to dispatch and
        // returns false.
        super(bindingComponent, view, 0
                , (android.widget.ImageView) bindings[5]
                , (android.view.View) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]);
        this.root = (androidx.cardview.widget.CardView) bindings[0];
        this.root.setTag(null);
        setRootTag(view);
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
            // Any nonzero value makes hasPendingBindings report work until executeBindings clears
            // it.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            // setVariable reports success only for BR.item and false for every other id.
            setItem((OptionBase) variable);
        }
        else  {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(OptionBase Item) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
