/*
 * Abstract data-binding holder for an audio player layout. It keeps final references to the
 * player's text, image, seek bar and container views, plus a protected track value that a concrete
 * subclass binds through setTrack. The constructor passes the binding component, root and local
 * field count to ViewDataBinding and then stores each view once. Callers read the views straight
 * from the public fields.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.photoslider.PhotoSliderFragment;

public abstract class AudioPlayerBinding extends ViewDataBinding {

    @NonNull
    public final TextView curTime;
    @NonNull
    public final ImageView download;
    @NonNull
    public final TextView moreBtn;
    @NonNull
    public final View moreSubstrate;
    @NonNull
    public final ImageView playPauseControl;
    @NonNull
    public final SeekBar progress;
    @NonNull
    public final ImageView share;
    @NonNull
    public final View substrate;
    @NonNull
    public final TextView text;
    @NonNull
    public final TextView timeLeft;
    @NonNull
    public final ConstraintLayout videoControls;
    /**
     * Protected state for the concrete subclass; as a reference field with no initializer it
     * starts as null.
     */
    protected PhotoSliderFragment mTrack;

    /**
     * Views arrive by position, and each field takes the argument at its position rather than one
     * of the same name: curTime holds titleText, download holds coverImage, moreBtn holds timeText
     * and timeLeft holds durationText. Reordering the parameters changes which view each field
     * points at.
     */
    protected AudioPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout content, TextView titleText, ImageView coverImage,
        TextView timeText, View topDivider, ImageView playIcon, SeekBar progressBar,
        ImageView nextIcon, View bottomDivider, TextView elapsedText, TextView durationText,
        ConstraintLayout controlsLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.curTime = titleText;
        this.download = coverImage;
        this.moreBtn = timeText;
        this.moreSubstrate = topDivider;
        this.playPauseControl = playIcon;
        this.progress = progressBar;
        this.share = nextIcon;
        this.substrate = bottomDivider;
        this.text = elapsedText;
        this.timeLeft = durationText;
        this.videoControls = controlsLayout;
    }

    /**
     * Accepts null; the concrete subclass decides how the track reaches the views.
     */
    public abstract void setTrack(@Nullable PhotoSliderFragment Track);

}
