/*
 * Declares the views of a video player item layout, including the included TopButtonsBinding, and
 * a protected BroadcastOnlineFragment slot for a concrete binding. The constructor passes the root
 * and local field count to ViewDataBinding and then stores broadcastControls, gapWrapper,
 * videoViewAndGapWrapper, videoWrapper and containerWrapper from the matching parameters. The
 * ConstraintLayout passed in fifth position is not kept. setViewModel is abstract.
 */
package biz.i20.fire_android.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import biz.i20.fire_android.broadcast.label2.BroadcastOnlineFragment;

public abstract class VideoPlayerBaseBinding extends ViewDataBinding {
    /**
     * The included controls binding. ItemBroadcastOnlineContentBindingImpl hands the view model to
     * it, invalidates it and runs its bindings along with its own.
     */
    @NonNull
    public final TopButtonsBinding broadcastControls;
    @NonNull
    public final FrameLayout gapWrapper;
    @NonNull
    public final ConstraintLayout videoViewAndGapWrapper;
    @NonNull
    public final FrameLayout videoWrapper;
    @NonNull
    public final FrameLayout containerWrapper;
    protected BroadcastOnlineFragment viewModel;

    protected VideoPlayerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     TopButtonsBinding broadcastControls, FrameLayout gapWrapper, ConstraintLayout videoViewAndGapWrapper,
                                     FrameLayout videoWrapper, ConstraintLayout constraintLayout, FrameLayout containerWrapper) {
        super(_bindingComponent, _root, _localFieldCount);
        this.broadcastControls = broadcastControls;
        this.gapWrapper = gapWrapper;
        this.videoViewAndGapWrapper = videoViewAndGapWrapper;
        this.videoWrapper = videoWrapper;
        this.containerWrapper = containerWrapper;
    }

    public abstract void setViewModel(@Nullable BroadcastOnlineFragment fragment);
}
