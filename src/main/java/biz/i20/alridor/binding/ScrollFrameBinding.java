/*
 * Exposes the views of a poll voting layout (a vote button, an included SplitLayoutBinding, a
 * frame and the container for poll rows) as final fields, with the PollVoteView setter left to
 * subclasses.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import biz.i20.alridor.quiz.state.vote.poll.view.PollVoteView;

public abstract class ScrollFrameBinding extends ViewDataBinding {

    // Variables
    public final MaterialButton btnVote;
    public final SplitLayoutBinding mInclude;
    public final FrameLayout mFrameLayout;
    public final LinearLayout pollsContainer;
    // Functions
    public abstract void setViewModel(PollVoteView ViewModel);

    /**
     * Arguments are matched by position: mButton goes to btnVote and mLinearLayout to
     * pollsContainer. The NestedScrollView is accepted but not kept.
     */
    protected ScrollFrameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton mButton
        , SplitLayoutBinding mInclude
        , FrameLayout mFrameLayout
        , LinearLayout mLinearLayout
        , NestedScrollView _internalStub0
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnVote = mButton;
        this.mInclude = mInclude;
        this.mFrameLayout = mFrameLayout;
        this.pollsContainer = mLinearLayout;
    }

}
