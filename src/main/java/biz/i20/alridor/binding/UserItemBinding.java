/*
 * Maps a user row layout into a root constraint layout, a user image, a name and a description,
 * and passes the three child views to the base class. It accepts an item variable under BR.item.
 * executeBindings writes to no view and only clears the pending flag.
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
import biz.i20.alridor.meeting.editor.ParticipantListBinder;

public class UserItemBinding extends ItemRowBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Ids map to the slots the private constructor reads: image 1, name 2, description 3; the
        // root sits at slot 0.
        viewsWithIds.put(ViewIds.user_image, 1);
        viewsWithIds.put(ViewIds.user_name, 2);
        viewsWithIds.put(ViewIds.user_description, 3);
    }

    // views
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    public UserItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private UserItemBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Base class argument order is description, image, name, which differs from the slot
        // order.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            // Only the full-rebind bit 0x2 is set; executeBindings tests no bits and simply clears
            // them.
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
        if (BR.item == variableId) {
            // A value that is not a ParticipantListBinder throws ClassCastException; null passes
            // the cast.
            setItem((ParticipantListBinder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(ParticipantListBinder Item) {

    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }


}
