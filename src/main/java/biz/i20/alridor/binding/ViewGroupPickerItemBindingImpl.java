/*
 * Binds a group picker row: a LinearLayout root holding a checkbox and an included list-item
 * layout whose binding is kept as includedView. The included binding is registered as contained,
 * invalidated and executed together with this one, and counted in hasPendingBindings. Observed
 * local field 0 is handled by onChangeItem, which marks bit 0x1 on a whole-object change.
 * Invalidation uses bit 0x4, and executeBindings clears every bit without testing any.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.groups.picker.item.GroupSelectionViewHolder;

public class ViewGroupPickerItemBindingImpl extends ViewGroupPickerItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 root, 1 included item layout, 2 checkbox.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The item layout is included directly under the root (slot 0), and its binding lands in
        // slot 1.
        sIncludes.setIncludes(0,
            new String[] {"component_group_list_item_in"},
            new int[] {1},
            new int[] {LayoutIds.component_group_list_item_in});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.checkbox, 2);
    }
    // views
    @NonNull
    private final LinearLayout mRoot;

    public ViewGroupPickerItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewGroupPickerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field is declared; it is the slot 0 that onFieldChange switches on.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[2]
            , (biz.i20.alridor.binding.TextImageTextBinding) bindings[1]
            );
        setContainedBinding(this.includedView);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 marks a full invalidation, kept apart from bit 0x1, which records changes to
            // local field 0.
            mDirtyFlags = 0x4L;
        }
        includedView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((TextImageTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(TextImageTextBinding Item, int fieldId) {
        // Only a BR._all notification marks the row dirty and returns true; a notification for a
        // single property returns false and leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((GroupSelectionViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores nothing, so the holder set under BR.item reaches no view.
     */
    public void setItem(@Nullable GroupSelectionViewHolder item) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No bit is tested, so any set flag leads to the same work: running the included
            // binding.
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.includedView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
