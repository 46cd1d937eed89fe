/*
 * Presents one video entry as a slide in PhotoSliderFragment, driving a PlayerManager and the
 * fragment's bottom controls. createView inflates the layout and chooses between an inline
 * progress bar and a thumbnail that hands the content to playContent. attachTopBar loads a
 * preview, loads the video paused and binds the listeners. Player callbacks then update the seek
 * bar, the time labels and the playing and ended flags, while the seek bar and pauseOrReset drive
 * the player in return. onResume detaches the player listeners and pauses, onStart reattaches
 * them, and onDestroy releases the player.
 */
package biz.i20.alridor.photoslider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.binding.VideoPlayerBinding;
import biz.i20.alridor.slider.base.BaseSlide;
import biz.i20.alridor.util.ContentMediaKt;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.content.media.VideoContent;
import biz.i20.data.database.content.media.MediaItem.SourceType;
import biz.i20.fire_android.time.TimeFormatter;

import app.media.UrlSource;
import app.ui.text.ViewExtensionsKt;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import player.core.PlayerManager;
import app.player.listener.PlayWhenReadyListener;
import app.player.listener.PlayerPositionCallback;
import app.player.listener.PlayerStateCallback;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * <p>
 * This will be take care of implementation for video presentation into {@linkplain PhotoSliderFragment}
 */

public final class VideoSlide
        extends BaseSlide {

    @NonNull
    private final VideoContent dataSource;

    @NonNull
    private final PhotoSliderFragment slider;

    @NonNull
    private final PlayerManager player = new PlayerManager();

    /**
     * Set when the player reports STATE_ENDED and tells pauseOrReset to rewind rather than just
     * resume. Cleared by stopPlayback and onDestroy.
     */
    private boolean ended;

    /**
     * Updated from the player's playWhenReady flag through playWhenReadyListener, and also set
     * directly by pausePlayback and startPlayback. It decides which play/pause icon is shown.
     */
    private boolean playing;

    @NonNull
    private final PlayerPositionCallback progressListener = new PlayerPositionCallback() {
        @Override
        public void onProgress(long progress, long duration) {

            updateProgress(progress, duration);
        }
    };


    @Nullable
    private VideoPlayerBinding binding;

    /**
     * Starts as mm:ss in the default time zone. updateDuration replaces it with a pattern chosen
     * from the reported length and fixes the zone to GMT, so millisecond counts format as elapsed
     * time. For example, 45000 formats as 00:45 under mm:ss.
     */
    @NonNull
    private DateFormat dateFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());

    @NonNull
    private final PlayerStateCallback stateListener = new PlayerStateCallback() {
        @Override
        public void onStateChanged(boolean playWhenReady, int playbackState) {

            switch (playbackState) {
                case Player.STATE_IDLE:
                    break;
                case Player.STATE_BUFFERING:
                    break;
                case Player.STATE_READY:
                    // Passes the value of player.getPosition() as the length used to pick the time
                    // pattern.
                    updateDuration(player.getPosition());
                    break;
                case Player.STATE_ENDED:
                    onEnded();
                    break;
            }
        }
    };

    @NonNull
    private final PlayWhenReadyListener playWhenReadyListener = new PlayWhenReadyListener() {

        @Override
        public void onFlagChanged(boolean playWhenReady) {
            // The flag is stored first so that updatePlayPauseIcon reads the new state.
            setPlayWhenReady(playWhenReady);
            updatePlayPauseIcon();
        }
    };

    public VideoSlide(
            PageViewModel<?, ?> obj, @NonNull PhotoSliderFragment slider) {
        super(obj, slider);
        this.slider = slider;
        this.dataSource = new VideoContent(getEntity());

    }

    /**
     * Shows the player's own exo_pause view while playing and exo_play otherwise. It then sets the
     * fragment's play/pause control to the matching drawable; that control is updated even when
     * there is no binding.
     */
    private void updatePlayPauseIcon() {
        if (this.binding != null && this.binding.playerView != null) {

            View pause = this.binding.playerView.findViewById(ViewIds.exo_pause);
            if (pause != null)
                ViewExtensionsKt.setVisibleOrGone(
                        pause, playing);

        }
        if (this.binding != null && this.binding.playerView != null) {
            View pause = this.binding.playerView.findViewById(ViewIds.exo_play);
            if (pause != null)
                ViewExtensionsKt.setVisibleOrGone(
                        pause, !playing);

        }

        @DrawableRes int id = playing ? DrawableIds.ic_zalvero_player_pause : DrawableIds.ic_zalvero_player_play;
        slider.getBinding().bottomControls.playPauseControl.setImageResource(id);
    }

    private void setupPlayer(@NonNull VideoContent source) {
        if (this.binding != null) {

            UrlSource videoSource = UrlSource.FACTORY.create(source.getVideoFile(), "");

            // After play(), the underlying Player has playWhenReady cleared, so the video loads
            // into the view but waits to be started.
            player.play(videoSource
                    , this.binding.playerView
                    , null);

            PlayerView view = player.getExoPlayerView();
            if (view != null) {
                Player player = view.getPlayer();
                if (player != null) {
                    player.setPlayWhenReady(false);
                }
            }
            // Adds a listener that reveals playerView and hides the spinner and play icon once
            // playback is ready.
            player.addStateListener(new PlayerStateListener(this.binding));

        }
    }

    private void updateDuration(long duration) {


        if (this.binding != null) {
            if (binding.progressBar != null)
                binding.progressBar.setVisibility(View.GONE);
        }

        if (this.binding != null) {
            if (this.binding.playerView != null)
                this.binding.playerView.setVisibility(View.VISIBLE);

        }

        dateFormat = new SimpleDateFormat(TimeFormatter.patternForDuration(duration), Locale.getDefault());

        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    private void seekToFraction(@NonNull SeekBar seekBar, int progress) {

        int max = seekBar.getMax();

        // Maps the thumb to a fraction of the bar. For example, progress 250 of max 1000 gives
        // 0.25.
        float fraction = (float) progress / (float) max;

        seekToFraction(fraction);
    }

    private void seekToFraction(float fraction) {
        // Scales the value returned by player.getPosition(). For example, 60000 with a fraction of
        // 0.25 seeks to 15000. The bar and labels are updated before the seek call.
        long duration = player.getPosition();
        long seekPos = (long) (duration * fraction);

        updateProgress(seekPos, duration);

        player.seekTo(seekPos);
    }

    /**
     * Sets the seek bar to position/duration of its max. It also writes the elapsed time and a
     * minus-prefixed remaining time clamped at zero. For example, position 15000 of 60000 with max
     * 1000 gives progress 250 and 45000 left. If both values are 0, the fraction is NaN and the
     * int cast gives progress 0.
     */
    private void updateProgress(long position, long duration) {

        long timeLeft = Math.max(duration - position, 0);

        float curPercent = ((float) position) / ((float) duration);

        SeekBar seekBar = slider.getBinding().bottomControls.progress;

        int max = seekBar.getMax();

        seekBar.setProgress((int) (((float) max) * curPercent));

        String timeString = dateFormat.format(timeLeft);
        String curTimeString = dateFormat.format(position);

        {
            TextView v = slider.getBinding().bottomControls.curTime;
            v.setText(curTimeString);

        }
        {
            TextView v = slider.getBinding().bottomControls.timeLeft;
            v.setText("-" + timeString);
        }

    }

    /**
     * Adds the player listeners that onResume (the slide being left) removes, then installs the
     * seek-bar handler, replacing any earlier one.
     */
    private void bindListeners() {
        player.addProgressListener(progressListener);
        player.addStateListener(stateListener);
        player.addQualityListener(playWhenReadyListener);


        slider.getBinding().bottomControls.progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean seekByUser) {
                // Only user drags trigger a seek, so setProgress calls from updateProgress do not
                // feed back into seeking.
                if (seekByUser) {
                    seekToFraction(seekBar, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Playback pauses and the play/pause control is disabled while the thumb is held.
                // The touched position is then sought at once.
                pausePlayback();

                slider.getBinding().bottomControls.playPauseControl.setClickable(false);

                int progress = seekBar.getProgress();
                seekToFraction(seekBar, progress);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // Releasing the thumb always starts playback, even if the video was paused before
                // the drag.
                startPlayback();
                slider.getBinding().bottomControls.playPauseControl.setClickable(true);
            }
        });
    }

    private void pausePlayback() {
        player.onPauseClicked();

        playing = false;

        updatePlayPauseIcon();

    }

    /**
     * Does not set the playing flag itself, unlike startPlayback.
     */
    private void resumePlayback() {
        player.onPlayClicked();
    }

    /**
     * Restarts after the video has ended: clears ended, seeks to 0 and resumes.
     */
    private void stopPlayback() {
        ended = false;
        player.seekTo(0L);
        this.resumePlayback();

        updatePlayPauseIcon();
    }

    private void startPlayback() {
        // playing is set before resuming so that the icon update afterwards shows pause.
        playing = true;

        this.resumePlayback();
        updatePlayPauseIcon();
    }

    @Override
    public void attachTopBar() {
        super.attachTopBar();
        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable>
                req = ContentMediaKt.buildPreviewRequest(dataSource, getCurrentActivity());
        // binding is read here without a check, so createView must run first. The preview image
        // goes into playIcon while the player loads paused.
        req.into(binding.playIcon);

        setupPlayer(dataSource);
        // bindListeners also runs from onStart.
        bindListeners();


    }

    public PhotoSliderFragment getSlider() {
        return slider;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ended = false;
        // Pauses before releasing, so the flag and icons are reset while the player still exists.
        pausePlayback();

        player.release();
    }

    /**
     * Pauses while playing. When not playing after the end, it rewinds and plays. Otherwise it
     * resumes from the current position.
     */
    public void pauseOrReset() {
        if (this.playing) {
            this.pausePlayback();
        } else {
            if (ended)
                stopPlayback();
            else
                resumePlayback();
        }

    }

    public void showNextSlide() {
        slider.resetView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removes the three listeners that bindListeners adds. The seek bar handler and the
        // PlayerStateListener from setupPlayer stay attached.
        player.removeProgressListener(progressListener);
        player.removeStateListener(stateListener);
        player.removeQualityListener(playWhenReadyListener);

        this.pausePlayback();
    }


    @Override
    public void onStart() {
        super.onStart();
        bindListeners();
    }

    private void onEnded() {

        // The flag is set before pausing so that a later pauseOrReset rewinds.
        this.ended = true;
        this.pausePlayback();
    }

    public void setPlayWhenReady(boolean b) {
        this.playing = b;
    }

    @Override
    public View createView(@NonNull Context ctx, @Nullable ViewGroup parent) {

        ViewDataBinding binding = DataBindingUtil.inflate(
                BindingExtensionsKt.inflaterFrom(ctx),
                LayoutIds.photo_slider_video_slide,
                parent,
                false);
        VideoPlayerBinding b = (VideoPlayerBinding) binding;

        this.binding = b;

        b.setItem(this);

        // Internal sources play inline with a spinner shown until ready. Other sources hide the
        // spinner and show a thumbnail that hands the content to playContent on click.
        boolean internalVideo = dataSource.isSourceType(SourceType.INTERNAL);

        ViewExtensionsKt.setVisibleOrGone(b.progressBar, internalVideo);

        ViewExtensionsKt.setVisibleOrGone(
                b.thumbnail,
                !internalVideo);
        b.thumbnail.setOnClickListener(v -> {
            ContentMediaKt.playContent(dataSource, getCurrentActivity());
        });

        return b.getRoot();
    }
}
