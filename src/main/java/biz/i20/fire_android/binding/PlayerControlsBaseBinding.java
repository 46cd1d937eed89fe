/*
 * Declares the views of a player controls layout and a protected BroadcastOnlineFragment slot for
 * a concrete binding. The constructor passes the root and local field count to ViewDataBinding and
 * then assigns views by parameter position, whatever the parameter names say. The first text view
 * becomes duration and the second qualitySelector. The image views become fireBtn,
 * fullscreenCancel and minimize, and the layout becomes root. setViewModel is abstract.
 */
package biz.i20.fire_android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import biz.i20.fire_android.broadcast.label2.BroadcastOnlineFragment;

public abstract class PlayerControlsBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView duration;
    @NonNull
    public final ImageView fireBtn;
    @NonNull
    public final ImageView fullscreenCancel;
    @NonNull
    public final ImageView minimize;
    @NonNull
    public final TextView qualitySelector;
    @NonNull
    public final ConstraintLayout root;
    protected BroadcastOnlineFragment viewModel;

    protected PlayerControlsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        TextView titleText, ImageView fireButton, ImageView playButton, ImageView minimizeButton,
                                        TextView subtitleText, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.duration = titleText;
        this.fireBtn = fireButton;
        this.fullscreenCancel = playButton;
        this.minimize = minimizeButton;
        this.qualitySelector = subtitleText;
        this.root = rootLayout;
    }

    public abstract void setViewModel(@Nullable BroadcastOnlineFragment fragment);
}
