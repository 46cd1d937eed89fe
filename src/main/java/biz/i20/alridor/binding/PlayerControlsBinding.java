/*
 * Abstract data-binding holder for media player controls. It exposes a play button, a close
 * button, a thumbnail, two Lottie animation views and two frames. A concrete subclass binds title,
 * presentation and playing-state values to it through three setters.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.a0.c.b.fireevent.FireComponent;

import com.airbnb.lottie.LottieAnimationView;

public abstract class PlayerControlsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView playButton;
    @NonNull
    public final FrameLayout controlsFrame;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final LottieAnimationView pulseAnimation;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final FrameLayout progressFrame;
    @NonNull
    public final ImageView thumbnail;
    /**
     * Protected state for subclasses; the three fields start as null, null and false.
     */
    protected String mTitle;
    protected FireComponent mPresentation;
    protected boolean mPlaying;

    /**
     * Seven of the nine views passed in are kept as fields, each under the name of its argument.
     */
    protected PlayerControlsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backgroundImage, ImageView playButton, FrameLayout controlsFrame,
        LottieAnimationView loadingAnimation, LottieAnimationView pulseAnimation,
        View thumbnailWrapper, ImageButton closeButton, FrameLayout progressFrame,
        ImageView thumbnail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playButton = playButton;
        this.controlsFrame = controlsFrame;
        this.loadingAnimation = loadingAnimation;
        this.pulseAnimation = pulseAnimation;
        this.closeButton = closeButton;
        this.progressFrame = progressFrame;
        this.thumbnail = thumbnail;
    }

    public abstract void setPresentation(@Nullable FireComponent Presentation);

    public abstract void setTitle(@Nullable String Title);

    /**
     * Takes a primitive boolean, so the playing state can never be null.
     */
    public abstract void setPlaying(boolean Playing);

}
