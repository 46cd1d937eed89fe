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

/**
 * Audio player layout; the bound track is stored in mTrack and has the PhotoSliderFragment type.
 */
public abstract class AudioPlayerBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final View topDivider;
    @NonNull
    public final ImageView playIcon;
    @NonNull
    public final SeekBar progressBar;
    @NonNull
    public final ImageView nextIcon;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final TextView elapsedText;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final ConstraintLayout controlsLayout;
    protected PhotoSliderFragment mTrack;

    /**
     * content is the only argument that gets no field.
     */
    protected AudioPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout content, TextView titleText, ImageView coverImage,
        TextView timeText, View topDivider, ImageView playIcon, SeekBar progressBar,
        ImageView nextIcon, View bottomDivider, TextView elapsedText, TextView durationText,
        ConstraintLayout controlsLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.coverImage = coverImage;
        this.timeText = timeText;
        this.topDivider = topDivider;
        this.playIcon = playIcon;
        // The SeekBar field is named progressBar; it is a SeekBar, not a ProgressBar.
        this.progressBar = progressBar;
        this.nextIcon = nextIcon;
        this.bottomDivider = bottomDivider;
        this.elapsedText = elapsedText;
        this.durationText = durationText;
        this.controlsLayout = controlsLayout;
    }

    /**
     * A null Track is allowed, and the subclass must handle it.
     */
    public abstract void setTrack(@Nullable PhotoSliderFragment Track);

}
