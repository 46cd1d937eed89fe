/*
 * Finds the footer views by id and hands them to the base class, but binds no data to them. The
 * item set through setVariable is dropped and no observable field exists. The only pending state
 * is therefore the bit that invalidateAll sets, which executeBindings clears without touching a
 * view.
 */
package biz.i20.fire_android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.talretix.fire_android.BR;
import biz.talretix.fire_android.ViewIds;
import biz.i20.fire_android.video.comments.CommentsCountHeaderHolder;

public class CommentsFooterBindingImpl extends CommentsFooterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each view is located by id into slots 1 to 4 of a five-entry array; slot 0 is the root
        // layout.
        sViewsWithIds.put(ViewIds.comments_hint, 1);
        sViewsWithIds.put(ViewIds.comments_count, 2);
        sViewsWithIds.put(ViewIds.only_my, 3);
        sViewsWithIds.put(ViewIds.question, 4);
    }
    private final ConstraintLayout mRootLayout;

    /**
     * Starts at -1 so hasPendingBindings is true from construction; invalidateAll then narrows it
     * to 2.
     */
    private long mDirtyFlags = -1L;

    public CommentsFooterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CommentsFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, so onFieldChange has no case to handle. Slots 2 and 1 swap
        // places here because the base takes the count before the hint.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (CheckBox) bindings[3]
                , (ImageView) bindings[4]
        );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for BR.item even though the value is discarded, so callers see it as
        // accepted; other ids give false.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((CommentsCountHeaderHolder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // the item is not used by this layout
    public void setItem(CommentsCountHeaderHolder Item) {
    }

    /**
     * A pass only resets the flags, after which hasPendingBindings reports false until
     * invalidateAll runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }
}
