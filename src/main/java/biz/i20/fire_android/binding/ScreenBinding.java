/*
 * Abstract base for screen bindings. It holds the views that subclasses pull out of their mapped
 * bindings array, and the PlayerScreenView that each subclass's setViewModel writes before it
 * requests a rebind.
 */
package biz.i20.fire_android.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ScreenBinding extends androidx.databinding.ViewDataBinding {

    public final biz.i20.fire_android.binding.AbstractFireBarBinding controlsBinding;
    public final android.widget.FrameLayout fullscreenGapWrapper;
    public final ConstraintLayout rootLayout;
    public final FrameLayout videoViewWrapper;
    protected biz.i20.fire_android.act.player.PlayerScreenView mViewModel;

    protected ScreenBinding(Object bindingComponent, View root, int localFieldCount, biz.i20.fire_android.binding.AbstractFireBarBinding controlsBinding, FrameLayout gapWrapper, ConstraintLayout rootLayout, FrameLayout videoWrapper) {
        // localFieldCount sizes the observer slots used by subclass updateRegistration calls;
        // FullscreenBinding passes 2.
        super(bindingComponent, root, localFieldCount);
        this.controlsBinding = controlsBinding;
        this.fullscreenGapWrapper = gapWrapper;
        this.rootLayout = rootLayout;
        this.videoViewWrapper = videoWrapper;
    }

    public abstract void setViewModel(biz.i20.fire_android.act.player.PlayerScreenView ViewModel);
}
