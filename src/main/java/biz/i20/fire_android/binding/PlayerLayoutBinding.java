/*
 * Abstract base for the video player layout binding; it exposes the controls child binding and
 * four container views and holds the PlayerScreenView variable that subclasses set.
 */
package biz.i20.fire_android.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import biz.i20.fire_android.act.player.PlayerScreenView;

public abstract class PlayerLayoutBinding extends ViewDataBinding {
    // views
    public final VideoControlsBaseBinding controlsBinding;
    public final FrameLayout gapWrapper;
    public final ConstraintLayout rootLayout;
    public final FrameLayout containerWrapper;
    public final FrameLayout videoViewWrapper;
    // variables
    protected PlayerScreenView mViewModel;

    /**
     * Fields are stored by position: the sixth argument, root2, becomes rootLayout and the last,
     * videoWrapper, becomes videoViewWrapper; VideoPlayerBinding passes slots 0 and 4 there.
     */
    protected PlayerLayoutBinding(Object bindingComponent, View root, int localFieldCount, VideoControlsBaseBinding controlsBinding, FrameLayout gapWrapper, ConstraintLayout root2, FrameLayout containerWrapper, ConstraintLayout viewAndGap, FrameLayout videoWrapper) {
        super(bindingComponent, root, localFieldCount);
        this.controlsBinding = controlsBinding;
        this.gapWrapper = gapWrapper;
        this.rootLayout = root2;
        this.containerWrapper = containerWrapper;
        this.videoViewWrapper = videoWrapper;
    }

    public abstract void setViewModel(PlayerScreenView viewModel);

}
