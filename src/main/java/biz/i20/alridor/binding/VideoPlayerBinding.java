/*
 * Abstract binding for a video slide: a PlayerView with a thumbnail, a play icon and a progress
 * bar, all final and non-null, bound to a VideoSlide that subclasses receive through setItem.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.photoslider.VideoSlide;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class VideoPlayerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView playIcon;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final PlayerView playerView;

    /**
     * Slide for subclasses to bind; nothing in this class assigns it.
     */
    protected VideoSlide item;

    /**
     * Names change on the way in: coverImage becomes playIcon, circleButton becomes thumbnail,
     * progressBarVerticalConfig becomes progressBar and videoPlayer becomes playerView.
     */
    protected VideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ImageView coverImage, ProgressBar progressBarVerticalConfig, ImageView circleButton,
                                 PlayerView videoPlayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playIcon = coverImage;
        this.progressBar = progressBarVerticalConfig;
        this.thumbnail = circleButton;
        this.playerView = videoPlayer;
    }

    public abstract void setItem(VideoSlide item);
}
