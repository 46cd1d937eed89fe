/*
 * Binds a locality header layout: a header image, plus area, city and time text views under a
 * ConstraintLayout root, found by mapBindings through the ids in sViewsWithIds. The constructor
 * hands these views to the superclass in that constructor's own argument order. The rest of the
 * class only keeps a dirty flag that invalidateAll sets and executeBindings clears.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.ui.header.partial.LocalityHeaderComponent;

public class HeaderItemBinding extends PartialLocalityHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.header_image, 1);
        sViewsWithIds.put(ViewIds.area, 2);
        sViewsWithIds.put(ViewIds.city, 3);
        sViewsWithIds.put(ViewIds.time, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mRoot;

    public HeaderItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 plus the four mapped views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HeaderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order differs from slot order: slot 2 (area), slot 3 (city), slot 1 (header
        // image), slot 4 (time). A wrong index gives a field the wrong view or fails the cast.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            );
        this.mRoot = (ConstraintLayout) bindings[0];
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
        return false;
    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The component arrives under BR.item and is routed to setInfo; any other variable id
        // makes setVariable return false.
        if (BR.item == variableId) {
            setInfo((LocalityHeaderComponent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores nothing and marks nothing dirty, so setting the component updates no view.
     */
    @Override
    public void setInfo(@Nullable LocalityHeaderComponent info) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags ends the pass; no view is written here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
