/*
 * Binds the comment item layout. The constructor uses mapBindings to find the root
 * ConstraintLayout and five child views, hands the children to InfoBlockBinding and schedules a
 * first rebind. The only variable it accepts is viewModel, a CommentViewHolder, and setViewModel
 * discards it, so this class sets no view content and executeBindings only clears the dirty flags.
 * mDirtyFlags is read and written under the object's monitor in hasPendingBindings, invalidateAll
 * and executeBindings.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.comments.adapter.CommentViewHolder;

public class AuthorCommentBinding extends InfoBlockBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
     * the ids start at 1 and the array has 6 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.avatar, 1);
        sViewsWithIds.put(ViewIds.avatar_overlay, 2);
        sViewsWithIds.put(ViewIds.author_name, 3);
        sViewsWithIds.put(ViewIds.created, 4);
        sViewsWithIds.put(ViewIds.content, 5);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x2 and executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public AuthorCommentBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AuthorCommentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The children go up in the order author_name (slot 3), avatar (1), avatar_overlay (2),
        // content (5), created (4). The 0 is the count of observed fields, since nothing here is
        // observed.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.view.View) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared, and setRootTag below then records this binding against root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidate all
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted and any other id returns false. A value that is not a
        // CommentViewHolder makes the cast throw ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((CommentViewHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable CommentViewHolder viewModel) {
        // nothing in this layout is bound to the variable
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
