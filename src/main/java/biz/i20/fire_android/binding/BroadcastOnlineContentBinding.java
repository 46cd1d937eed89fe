/*
 * Abstract base for the online-broadcast binding: it exposes the bound views and child bindings as
 * public final fields and holds the BroadcastOnlineFragment that the concrete binding's
 * setViewModel writes.
 */
package biz.i20.fire_android.binding;

import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import biz.i20.fire_android.broadcast.label2.BroadcastOnlineFragment;

public abstract class BroadcastOnlineContentBinding extends ViewDataBinding {
    // views
    public final FrameLayout commentContainer;
    public final VideoPlayerBaseBinding mHeaderBinding;
    public final FullscreenBaseBinding mFullscreenBinding;
    public final RecyclerView list;
    public final View focusableOverlay;
    public final ConstraintLayout mContentContainer;
    public final SwitcherBaseBinding mSwitcherBinding;
    // variables
    protected BroadcastOnlineFragment mViewModel;

    /**
     * Fields are filled by position: the AdditionalItemContainer argument becomes commentContainer
     * and the CommentContainer argument becomes focusableOverlay, matching the comment_container
     * and focusable_overlay slots BroadcastOnlineBinding passes there.
     */
    protected BroadcastOnlineContentBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout AdditionalItemContainer, VideoPlayerBaseBinding HeaderBinding, FrameLayout ContentBottomAnchor, AbsoluteLayout EmojiAnimationContainer, View CommentContainer, FullscreenBaseBinding FullscreenBinding, RecyclerView List, ConstraintLayout ContentContainer, SwitcherBaseBinding SwitcherBinding) {
        super(bindingComponent, root, localFieldCount);
        this.commentContainer = AdditionalItemContainer;
        this.mHeaderBinding = HeaderBinding;
        this.focusableOverlay = CommentContainer;
        this.mFullscreenBinding = FullscreenBinding;
        this.list = List;
        this.mContentContainer = ContentContainer;
        this.mSwitcherBinding = SwitcherBinding;
    }

    public abstract void setViewModel(BroadcastOnlineFragment viewModel);

}
