package biz.i20.fire_android.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import biz.i20.fire_android.act.player.PlayerScreenView;

/**
 * Base for the video controls layout; viewModel supplies the presenter and the quality observable.
 */
public abstract class VideoControlsBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final ImageView nextButton;
    @NonNull
    public final ImageView previousButton;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final ImageView speedButton;
    protected PlayerScreenView viewModel;

    /**
     * The two ConstraintLayout arguments are received but not stored.
     */
    protected VideoControlsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       FrameLayout container, TextView titleText, TextView durationText, ImageView nextButton, ImageView previousButton,
                                       TextView timeText, ImageView speedButton, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleText = titleText;
        this.durationText = durationText;
        this.nextButton = nextButton;
        this.previousButton = previousButton;
        this.timeText = timeText;
        this.speedButton = speedButton;
    }

    public abstract void setViewModel(@Nullable PlayerScreenView playerScreenView);
}
