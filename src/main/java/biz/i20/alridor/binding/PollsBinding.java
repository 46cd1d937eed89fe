/*
 * Binds a scrollable quiz-result layout that includes a header layout with its own binding. The
 * header binding is this binding's single observed field and a contained child, so its
 * whole-object changes mark this binding dirty. Every pending check, invalidation and bind pass
 * here is also passed on to the header.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;

public class PollsBinding extends ComponentQuizStateResultBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 4 covers the four binding slots; the entry says the view at slot 1 includes
        // component_quiz_header, whose binding goes to slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1,new String[]{"component_quiz_header"},new int[]{2},new int[]{LayoutIds.component_quiz_header});
        sViewsWithIds = new SparseIntArray();
        // The polls container is found by id into slot 3; slot 0 is the root scroll view.
        sViewsWithIds.put(ViewIds.polls_container, 3);
    }
    private long mDirtyFlags = -1;
    
    public PollsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PollsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field: onFieldChange treats local field 0 as the header binding. Slots are
        // passed in the order 2, 1, 3, 0, and each cast must match the object at that slot.
        super(bindingComponent, root,1
            , (SplitLayoutBinding) bindings[2]
            , (FrameLayout) bindings[1]
            , (LinearLayout) bindings[3]
            , (NestedScrollView) bindings[0]
            );
        // setContainedBinding makes the header a child of this binding, so a rebind requested by
        // the header is forwarded here.
        setContainedBinding(toolbar);
        this.contentFrame.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        
        invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The header is checked after this binding's own flags, so pending work in the included
        // layout keeps this binding reporting pending.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 4 is the full-rebind bit; the header is invalidated as well, so both layouts
                // bind on the next pass.
                mDirtyFlags = 4;
        }
        toolbar.invalidateAll();
        
        requestRebind();
    }
    
    private boolean onChangeHeader(SplitLayoutBinding Header, int fieldId) {
        // Only a whole-object change (BR._all) from the header sets bit 0x1; any other field id
        // returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header; no other id is observed, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((SplitLayoutBinding) object, fieldId);
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The value must be a ResultState or null, or the cast throws; any other id is rejected
        // with false.
        if (BR.viewModel == variableId) {
            setViewModel((biz.i20.alridor.quizstate.view.ResultState) variable);
        }else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setViewModel(biz.i20.alridor.quizstate.view.ResultState viewModel) {
    }
    
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The header's bindings run on every pass, even when this binding had no flags set.
        executeBindingsOn(this.toolbar);
    }
}
