/*
 * Declares the views of a video controls layout and a protected PlayerScreenView slot for a
 * concrete binding. The constructor assigns views by parameter position, whatever the parameter
 * names say. The first text view becomes currentTime, the second duration and the third timeText.
 * The image views become nextButton, minimize and share. The two ConstraintLayout arguments are
 * accepted but not stored. setViewModel is abstract.
 */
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

public abstract class VideoControlsBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView currentTime;
    @NonNull
    public final TextView duration;
    @NonNull
    public final ImageView nextButton;
    @NonNull
    public final ImageView minimize;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final ImageView share;
    protected PlayerScreenView viewModel;

    protected VideoControlsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       FrameLayout container, TextView titleText, TextView durationText, ImageView nextButton, ImageView previousButton,
                                       TextView timeText, ImageView speedButton, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.currentTime = titleText;
        this.duration = durationText;
        this.nextButton = nextButton;
        this.minimize = previousButton;
        this.timeText = timeText;
        this.share = speedButton;
    }

    public abstract void setViewModel(@Nullable PlayerScreenView playerScreenView);
}
