/*
 * Abstract base for the fullscreen broadcast binding; it holds the controls child binding, three
 * container views and the BroadcastOnlineFragment that subclasses set through setViewModel.
 */
package biz.i20.fire_android.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import biz.i20.fire_android.broadcast.label2.BroadcastOnlineFragment;

public abstract class FullscreenBaseBinding extends ViewDataBinding {
    // views
    public final PlayerControlsBaseBinding mControlsBinding;
    public final FrameLayout fullscreenGapWrapper;
    public final ConstraintLayout mFullscreenContainer;
    public final FrameLayout videoViewWrapper;
    // variables
    protected BroadcastOnlineFragment mViewModel;

    /**
     * Assignment is by position: the fifth argument, named VideoWrapper, is stored as
     * fullscreenGapWrapper, and the last, named GapWrapper, as videoViewWrapper;
     * BroadcastOnlineFullscreenBinding passes its gap and video wrapper slots in that order.
     */
    protected FullscreenBaseBinding(Object bindingComponent, View root, int localFieldCount, PlayerControlsBaseBinding ControlsBinding, FrameLayout VideoWrapper, ConstraintLayout FullscreenContainer, FrameLayout GapWrapper) {
        super(bindingComponent, root, localFieldCount);
        this.mControlsBinding = ControlsBinding;
        this.fullscreenGapWrapper = VideoWrapper;
        this.mFullscreenContainer = FullscreenContainer;
        this.videoViewWrapper = GapWrapper;
    }

    public abstract void setViewModel(BroadcastOnlineFragment viewModel);

}
