/*
 * Binds a LinearLayout root that includes two child layouts, post_full_presentation as
 * presentation and component_comments_controls as controls. This binding evaluates no expressions
 * of its own. Invalidation, the pending-binding check and execution are all passed through to the
 * two child bindings, and each child event only sets a dirty bit here.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.R;
import biz.i20.alridor.comments.post.PostCommentView;

public class PostFullBindingImpl extends ItemHolderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for the three binding slots. Index 0, the root, declares two includes by layout
        // name, stored in slots 1 and 2 with their layout resources.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(
                0, new String[]{"post_full_presentation", "component_comments_controls"},
                new int[]{1, 2}, new int[]{R.layout.post_full_presentation, R.layout.component_comments_controls});
        // No views are found by id alone; every captured view is either the root or an included
        // binding.
        sViewsWithIds = null;
    }
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public PostFullBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns 3 entries: 0 the root layout, 1 the presentation binding and 2 the
        // controls binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PostFullBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 for the controls binding and slot 1 for the presentation
        // binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (CheckableRowBinding) bindings[2]
                , (DebugSheetBinding) bindings[1]
        );
        // setContainedBinding makes this binding the child's container, so a rebind the child
        // requests is routed through this binding.
        setContainedBinding(this.controls);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.presentation);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has dirty bits or either child has pending bindings.
        // Presentation is checked before controls, and the method returns at the first true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (presentation.hasPendingBindings()) {
            return true;
        }
        if (controls.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 marks a full invalidate here; 0x1 and 0x2 are the child-change bits. Both
                // children are invalidated too, so the whole tree rebinds.
                mDirtyFlags = 8L;
        }
        presentation.invalidateAll();
        controls.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 carries the controls binding and sets bit 0x1; slot 1 carries the presentation
        // binding and sets bit 0x2.
        switch (localFieldId) {
            case 0 :
                return onPostChanged((CheckableRowBinding) object, fieldId);
            case 1 :
                return onCommentsChanged((DebugSheetBinding) object, fieldId);
        }
        return false;
    }
    private boolean onPostChanged(CheckableRowBinding Post, int fieldId) {
        // Only a BR._all notification sets the bit; any specific property id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCommentsChanged(DebugSheetBinding Comments, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is handled, and the value is cast to PostCommentView before being
        // passed to setDetail.
        if (BR.viewModel == variableId) {
            setDetail((PostCommentView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setDetail(@Nullable PostCommentView Detail) {
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read because this binding has no expressions.
        // executeBindingsOn then runs the pending bindings of presentation first and controls
        // second.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(presentation);
        ViewDataBinding.executeBindingsOn(controls);
    }
}
