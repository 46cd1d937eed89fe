/*
 * Binds a poll quiz screen: a ConstraintLayout root with a FrameLayout that includes the quiz
 * header layout, a scroll view, a polls container and a vote button. The header has its own
 * binding, a SplitLayoutBinding that the superclass holds as mInclude. This binding observes the
 * header, forwards invalidation to it and runs its pending work inside its own executeBindings.
 * The viewModel variable is accepted, but no view reads it.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.Nullable;

import biz.i20.alridor.quiz.state.vote.poll.view.PollVoteView;

public class PollQuizBinding extends ScrollFrameBinding {

    /**
     * Sized to the six slots of the bindings array.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The header is included inside the view at slot 1 (the FrameLayout), and its binding
        // lands in slot 2.
        INCLUDES.setIncludes(1, new String[]{"component_quiz_header"},
                new int[]{2},
                new int[]{biz.alridor.ids.LayoutIds.component_quiz_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(biz.alridor.ids.ViewIds.polls_scroll, 3);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.polls_container, 4);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.btn_vote, 5);
    }
    private long dirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @Override
    public void setViewModel(@Nullable PollVoteView value) {
    }

    public PollQuizBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, sViewsWithIds));
    }
    private PollQuizBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed field, the header, and onFieldChange handles it as local field 0.
        super(bindingComponent, root, 1
                , (com.google.android.material.button.MaterialButton) bindings[5]
                , (biz.i20.alridor.binding.SplitLayoutBinding) bindings[2]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[4]
                , (androidx.core.widget.NestedScrollView) bindings[3]
                );
        // Makes this binding the header's container, so a rebind the header requests is scheduled
        // through this binding.
        setContainedBinding(this.mInclude);
        this.mFrameLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private boolean onHeaderChanged(biz.i20.alridor.binding.SplitLayoutBinding HeaderChanged, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change of the header marks bit 0x1; other field ids are ignored.
            case biz.alridor.ids.BR._all :
            {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here too.
        if (mInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        // Passes the full invalidation on, so the header also rebinds in the next pass.
        mInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHeaderChanged((biz.i20.alridor.binding.SplitLayoutBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (biz.alridor.ids.BR.viewModel == variableId) {
            setViewModel((biz.i20.alridor.quiz.state.vote.poll.view.PollVoteView) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }

        // Runs the header's pending bindings in the same pass, after this binding's flags are
        // cleared.
        androidx.databinding.ViewDataBinding.executeBindingsOn(mInclude);
    }
}
