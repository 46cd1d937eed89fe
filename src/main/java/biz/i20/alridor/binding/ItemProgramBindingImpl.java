/*
 * Binds a list item layout rooted in a CardView, with a ConstraintLayout, three TextViews and two
 * ImageViews located by ID rather than by binding tags. A ProgramItem arrives under BR.viewModel
 * through setHeader, which keeps nothing and marks no bit. executeBindings therefore only clears
 * the dirty flags, and the binding itself writes no values into these views.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.program.h2.ProgramItem;

public class ItemProgramBindingImpl extends ItemProgramBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.container, 1);
        sViewsWithIds.put(ViewIds.event, 2);
        sViewsWithIds.put(ViewIds.badge, 3);
        sViewsWithIds.put(ViewIds.place, 4);
        sViewsWithIds.put(ViewIds.date, 5);
        sViewsWithIds.put(ViewIds.arrow, 6);
    }


    public ItemProgramBindingImpl(DataBindingComponent bindingComponent,
                             View root) {
        // There are seven slots: the root CardView at 0, then container, event, badge, place, date
        // and arrow at 1 through 6 from sViewsWithIds. They reach the superclass in the order
        // arrow, badge, root, container, date, event, place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemProgramBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (ImageView) bindings[3]
            , (CardView) bindings[0]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll(); // Invalidate if pending bindings existed.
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
        synchronized(this) {
                // Narrowing from all bits to the invalidateAll bit leaves hasPendingBindings true
                // until the first executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns true for BR.viewModel once the cast to ProgramItem succeeds, whether or not the
        // item is used; any other id returns false.
        if (BR.viewModel == variableId) {
            setHeader((ProgramItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHeader(ProgramItem Header) {
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no variable-driven views, a full invalidation and a header change both end here
            // with the flags cleared.
            mDirtyFlags = 0;
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): invalidateAll
    flag mapping end*/

}
